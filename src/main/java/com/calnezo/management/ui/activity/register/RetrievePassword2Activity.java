/*
 * Third step of password recovery: initView reads the SMS code and phone number that
 * RetrievePassword1Activity put in the intent, and the next button posts them to the server
 * together with the two typed passwords. On status "1" it opens SettingSucceedActivity. Otherwise
 * it shows the server's message and, for status "401", clears the saved session.
 */
package com.calnezo.management.ui.activity.register;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.LoginBean;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppValidationMgr;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RetrievePassword2Activity extends BaseActivity {
    @BindView(R.id.btn_next)
    TextView btnNext;
    /**
     * Confirmation entry of the new password; editPassword below holds the first entry.
     */
    @BindView(R.id.edit_again_phone)
    EditText editAgainPassword;
    @BindView(R.id.edit_phone)
    EditText editPassword;
    /**
     * Both start empty and are replaced in initView by the intent extras.
     */
    private String verificationCode = "";
    private String phone = "";
    @BindView(R.id.top_view)
    View mTopView; //顶部状态栏

    @Override
    protected int setLayoutId() {
        return R.layout.activity_retrieve_password_2_layout;
    }

    @Override
    protected void initData() {
        initTitle("设置密码");
    }

    @Override
    protected void initView() {
        verificationCode = getIntent().getStringExtra("verificationCode");
        phone = getIntent().getStringExtra("phone");
    }

    @OnClick(R.id.btn_next)
    public void onClick(View view) {
        // Only emptiness is checked, first for the new password and then for the confirmation.
        // Both values are sent trimmed, exactly as typed.
        if (AppValidationMgr.isEmpty(editPassword.getText().toString().trim())) {
            toast("请输入新密码");
        } else if (AppValidationMgr.isEmpty(editAgainPassword.getText().toString().trim())) {
            toast("请再次输入新密码");
        } else {
            initHttpFinish();
        }
    }

    private void initHttpFinish() {
        // Posts phone, verificationCode, password and confirmPassword as form parameters.
        OkHttpUtils
                .post()
                .url("https://203.0.113.10/api/v2/user/retrievePassword")
                .addParams("phone", phone)
                .addParams("verificationCode", verificationCode)
                .addParams("password", editPassword.getText().toString().trim())
                .addParams("confirmPassword", editAgainPassword.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A response that is not JSON is printed and dropped, and request errors
                        // are dropped too.
                        JSONObject jsobj = null;
                        try {
                            jsobj = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        String status = jsobj.optString("status");
                        // Gson parses the same response into LoginBean, whose message is shown on
                        // failure.
                        LoginBean bean = GsonUtils.fromJson(response, LoginBean.class);
                        if ("1".equals(status)) {
                            toast("设置密码成功");
                            Intent intent = new Intent(mActivity, SettingSucceedActivity.class);
                            // SettingSucceedActivity opens on top of this screen, which stays in
                            // the stack beneath it.
                            startActivityForResult(intent, 1);
                        } else {
                            toast(bean.getMessage());
                            // Status "401" resets the session the same way the code request on the
                            // previous screen does, then hands off to removeAllActivityForLogon.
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
     * StateBar 初始化
     */
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mTopView takes the status bar height before dark status bar text is set.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).init();  //状态栏字体是深色，不写默认为亮色

    }
}
