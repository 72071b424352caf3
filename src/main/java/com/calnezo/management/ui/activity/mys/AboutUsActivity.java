/*
 * Shows an about screen with the app version and two links that open AboutGroupActivity with
 * either the user agreement or the privacy policy text. initView fills in the version and starts
 * an asynchronous GET for both texts. If the response body contains "data", Gson parses it into
 * userRuleAndPrivacyBean. onClick reads that shared field, so taps before a response arrives, or
 * after a failed request, do nothing.
 */
package com.calnezo.management.ui.activity.mys;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.bean.UserRuleAndPrivacyBean;
import com.calnezo.management.ui.activity.register.AboutGroupActivity;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.txt_banben)
    TextView txtBanben;

    @BindView(R.id.tv_in_user_rule)
    TextView tvInUserRule;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;

    /**
     * Stays null until the callback in userRuleAndPrivacy parses a response. onClick tests it to
     * decide whether a tap opens anything.
     */
    private UserRuleAndPrivacyBean userRuleAndPrivacyBean = null;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        initTitle("关于我们");

    }

    @Override
    protected void initView() {
        // The label is a fixed prefix followed by the version name that AppUtils reads through
        // mActivity.
        txtBanben.setText("当前版本" + AppUtils.getVersionName(mActivity));
        // The request starts here so the texts can be ready before the user taps. It runs
        // asynchronously, and this call returns at once.
        userRuleAndPrivacy();
    }

    @OnClick({R.id.tv_in_user_rule, R.id.tv_privacy})
    public void onClick(View view) {
        String content = "";
        switch (view.getId()) {
            case R.id.tv_in_user_rule:
                //用户协议
                if (userRuleAndPrivacyBean != null) {
                    // Text is forwarded only when Utils.checkFalseEmpty accepts it; otherwise
                    // content is set to an empty string, so the next screen still gets a "content"
                    // extra.
                    if (Utils.checkFalseEmpty(userRuleAndPrivacyBean.getData().getUserAgreement())) {
                        content = userRuleAndPrivacyBean.getData().getUserAgreement();
                    } else {
                        content = "";
                    }
                    Intent intent = new Intent(this, AboutGroupActivity.class);
                    // ruleType tells AboutGroupActivity which document it is showing: this branch
                    // sends 7 for the agreement, and the privacy branch sends 8.
                    intent.putExtra("ruleType", 7);
                    intent.putExtra("content", content);
                    startActivity(intent);
                }

                break;
            case R.id.tv_privacy:
                //隐私政策
                if (userRuleAndPrivacyBean != null) {
                    if (Utils.checkFalseEmpty(userRuleAndPrivacyBean.getData().getPrivacyPolicy())) {
                        content = userRuleAndPrivacyBean.getData().getPrivacyPolicy();
                    } else {
                        content = "";
                    }
                    Intent intent = new Intent(this, AboutGroupActivity.class);
                    intent.putExtra("ruleType", 8);
                    intent.putExtra("content", content);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * 用户协议隐私政策
     */
    public void userRuleAndPrivacy() {
        // A GET with no parameters. onError is empty, so on failure the bean stays null and both
        // links stay inert.
        OkHttpUtils.get()
                .url("https://203.0.113.10/api/v2/user/userConfig")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // This is a substring test on the raw body, not a JSON check: any body
                        // with "data" anywhere in it is handed to Gson.
                        if (response.contains("data")) {
                            Gson gson = new Gson();
                            userRuleAndPrivacyBean = gson.fromJson(response, UserRuleAndPrivacyBean.class);
                        }

                    }
                });
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets mTopView as the view that sits under the status bar, on the mImmersionBar instance
        // that the superclass call prepared.
        mImmersionBar.statusBarView(mTopView).init();
        // A second ImmersionBar call turns on dark status-bar text, with 0.2f as the library's
        // alpha setting.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

}
