/*
 * Shows the full text of one notification. initData takes a creation timestamp and an id from the
 * intent. It builds the title bar from the timestamp with a back action and a report action,
 * writes the formatted time, and then fetches the body by id. Only the content reaches the user,
 * because the title view is hidden before the fetch. A "401" reply clears the stored session and
 * calls removeAllActivityForLogon.
 */
package com.calnezo.management.ui.activity.notification;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.NotificationDetailBean;
import com.calnezo.management.ui.activity.mys.ComplaintReportingActivity;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MyDateUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知详情
 */
public class NotificationDetailActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.top_view)
    View mTopView;


    //时间戳
    private String time = "";
    /**
     * Notification id from the intent extra "id"; it is the key for the detail request.
     */
    private String id = "";


    @Override
    protected int setLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    protected void initData() {
        time = getIntent().getStringExtra("time");
        id = getIntent().getStringExtra("id");
        // The "time" extra must be a decimal number string. Long.valueOf throws
        // NumberFormatException on null or non-numeric input, before any view is set.
        Long createdAt = Long.valueOf(time);
        // The same createdAt value feeds the title date and, further down, the time line, which
        // joins getStatusTime and getTime2 with three spaces.
        initTitle(MyDateUtils.getDateByCurrentTiem2(createdAt) + "的通知")
                .setRightText("举报").setRightTextColor(getResources().getColor(R.color.text_black))
                .setLeftOnClickListener(new View.OnClickListener() {
                    // Back finishes with result code 2 instead of the default canceled result that
                    // finish alone would give.
                    @Override
                    public void onClick(View v) {
                        setResult(2);
                        finish();
                    }
                }).setRightOnClickListener(new View.OnClickListener() {
            // Opens the report screen with no extras attached.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ComplaintReportingActivity.class);
                startActivity(intent);
            }
        });

        // The title view is hidden up front. The reply still writes into it, but it stays hidden.
        txtTitle.setVisibility(View.GONE);
        txtTime.setText(MyDateUtils.getStatusTime(createdAt) + "   " + MyDateUtils.getTime2(createdAt));
        initHttpDetail();
    }

    @Override
    protected void initView() {

    }

    private void initHttpDetail() {
        OkHttpUtils.get()
                .url("https://203.0.113.1/api/v2/company/notificationDetail")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    // Failures are silent; the content view keeps its layout default.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        String status = jsonObject.optString("status");
                        if ("1".equals(status)) {
                            NotificationDetailBean bean = GsonUtils.fromJson(response, NotificationDetailBean.class);
                            txtContent.setText(AppUtils.isEmptyValue(bean.getData().getContent()));
                            txtTitle.setText(AppUtils.isEmptyValue(bean.getData().getTitile()));

                        } else {
                            // Any status other than "1" shows the server message. "401" also
                            // clears the token, company id and stored user before calling
                            // removeAllActivityForLogon.
                            toast(jsonObject.optString("message"));
                            if ("401".equals(status)) {
                                MyApplication.getInstance().setTokenID("");
                                MyApplication.companyId = "";
                                MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                                AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                            }
                        }
                    }
                });
    }



    /**
     * Base setup runs first. Then top_view is set as the status-bar spacer, and dark status-bar
     * text is requested in a second chain.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }
}
