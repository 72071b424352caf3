/*
 * Shows an invitation from a company and lets the user accept or decline it. initData reads the
 * notification id from the intent and fetches the detail, which fills the company name and phone,
 * keeps the whole reply in bean and records applyId. The two buttons post a dispose request with
 * status "1" or "-1" for that applyId. On success the screen finishes with result 3 or 2. A "401"
 * reply from either request clears the stored token, company id and user record before calling
 * removeAllActivityForLogon.
 */
package com.calnezo.management.ui.activity.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.NotificationDetailBean;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请通知
 */
public class InvitationNotificationActivity extends BaseActivity {
    @BindView(R.id.img_company)
    ImageView imgCompany;
    @BindView(R.id.txt_company)
    TextView txtCompany;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.btn_return)
    TextView btnReturn;
    @BindView(R.id.btn_again)
    TextView btnAgain;
    @BindView(R.id.top_view)
    View mTopView;

    /**
     * Notification id taken from the intent extra "id". It is sent as the detail request's only
     * key besides TokenID.
     */
    private String id = "";
    /**
     * Filled only by a successful detail reply; a button tapped before that posts an empty
     * applyId.
     */
    private String applyId = "";

    //数据
    private NotificationDetailBean bean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_invitation_notification;
    }

    @Override
    protected void initData() {
        initTitle("邀请通知");
        id = getIntent().getStringExtra("id");
        initHttpDetail();
    }

    @Override
    protected void initView() {

    }

    /**
     * btn_return declines with "-1" and btn_again accepts with "1". The reply, not the tap,
     * decides whether the screen closes.
     */
    @OnClick({R.id.btn_return, R.id.btn_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                initHttp("-1");
                break;
            case R.id.btn_again:
                initHttp("1");
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the other request paths in these screens, a reply with a status other than "1" or
     * "401" is ignored without a toast. A "401" reply clears the session without showing any
     * message.
     */
    private void initHttpDetail() {
        OkHttpUtils.get()
                .url("https://203.0.113.1/api/v2/company/notificationDetail")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    // Failures are silent and leave the views, bean and applyId untouched.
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
                            // bean is kept in a field because the accept reply later reads the
                            // company name from it.
                            bean = GsonUtils.fromJson(response, NotificationDetailBean.class);
                            // With no data block nothing is shown and applyId stays empty.
                            if (bean.getData() != null) {
                                txtCompany.setText(AppUtils.isEmptyValue(bean.getData().getCompanyName()));
                                txtPhone.setText(AppUtils.isEmptyValue(bean.getData().getCompanyPhone()));
                                applyId = bean.getData().getApplyId();
                            }

                        } else if ("401".equals(status)) {
                            MyApplication.getInstance().setTokenID("");
                            MyApplication.companyId = "";
                            MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                            AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                        }
                    }
                });
    }

    /**
     * Posts the decision, with disposeStatus captured as final so the callback can map it.
     * Example: tapping btn_again sends "1", and a "1" reply toasts the joined company's name, sets
     * result 3 and finishes.
     */
    private void initHttp(final String disposeStatus) {
        OkHttpUtils.post()
                .url("https://203.0.113.1/api/v2/company/dispose")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("status", disposeStatus)
                .addParams("applyId", applyId)
                .build()
                .execute(new StringCallback() {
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
                            // 按同意/拒绝分别处理
                            if ("1".equals(disposeStatus)) {
                                // Reads bean.getData(), so this path depends on the detail request
                                // having already succeeded with a data block.
                                toast("你已加入" + bean.getData().getCompanyName());
                                setResult(3);
                                finish();
                            } else if ("-1".equals(disposeStatus)) {
                                setResult(2);
                                finish();
                            }
                        } else {
                            // A failure shows the server message. "401" then clears the token,
                            // company id and stored user, in that order, before calling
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
     * Base setup runs before the inherited mImmersionBar is used. Then top_view becomes the
     * status-bar spacer and dark status-bar text is requested separately.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }
}
