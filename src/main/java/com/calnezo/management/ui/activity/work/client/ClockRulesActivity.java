/*
 * Shows the clock-in rules that apply to the logged-in user: avatar, name, company, how often to
 * clock in, and the required daily and monthly hours. initView sets the title and sends one GET
 * request. Its callback either fills these views from ClockRulesBean or, on status 401, clears the
 * stored login just as the day-statistics screen does.
 */
package com.calnezo.management.ui.activity.work.client;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.ClockRulesBean;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.view.XcroundRectImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ClockRulesActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.img_head)
    XcroundRectImageView imgHead;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_company)
    TextView txtCompany;
    @BindView(R.id.txt_time_request)
    TextView txtTimeRequest;
    @BindView(R.id.txt_day_time_request)
    TextView txtDayTimeRequest;
    @BindView(R.id.txt_mouth_time_request)
    TextView txtMouthTimeRequest;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_clock_rules;
    }

    /**
     * Left empty; the request is started from initView, after the bound views exist.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTitle("打卡规则")
                .setLeftImgBtn(R.mipmap.ic_back_black);
        initHttp();
    }

    private void initHttp() {
        OkHttpUtils.get()
                .url("https://203.0.113.1/api/v2/visitRecord/getVisitSet")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toast("连接服务器异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            LogUtils.e("applog", response);
                            // Every view is filled only for status 1. Otherwise the server message
                            // is toasted and the views keep their layout defaults.
                            if (jsonObject.optInt("status") == 1) {
                                ClockRulesBean bean = GsonUtils.fromJson(response, ClockRulesBean.class);
                                // The avatar is loaded from the URL in the response through the
                                // app's Glide helper into the rounded image view.
                                GlideUtils.load(mActivity, bean.getData().getuHeadimgurl(), imgHead);
                                txtName.setText(AppUtils.isEmptyValue(bean.getData().getuName()));
                                txtCompany.setText("考勤单位：" + AppUtils.isEmptyValue(bean.getData().getCompanyName()));
                                // Numeric fields are joined to an empty string to turn them into
                                // text before being passed to AppUtils.isEmptyValue. The result
                                // then sits between a fixed prefix and suffix.
                                txtTimeRequest.setText(AppUtils.isEmptyValue("" + bean.getData().getMinuteOnce()) + "分钟打卡一次");
                                txtDayTimeRequest.setText("每日工作量要求" + AppUtils.isEmptyValue("" + bean.getData().getDayHour()) + "小时");
                                txtMouthTimeRequest.setText("每月工作量要求" + AppUtils.isEmptyValue("" + bean.getData().getMonthWorkloadCap()) + "小时");
                            } else {
                                toast(jsonObject.optString("message"));
                                // Same 401 handling as the day-statistics screen: token, company
                                // id and saved user are cleared before the activity manager's
                                // logon routine runs.
                                if (jsonObject.optInt("status") == 401) {
                                    MyApplication.getInstance().setTokenID("");
                                    MyApplication.companyId="";
                                    MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                                    AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, so the screen stays blank and shows
                            // no message.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Status-bar placeholder and dark-icon setup match the other client screens.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

}
