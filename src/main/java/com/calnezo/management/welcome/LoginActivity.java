/*
 * Login screen that fills in the phone saved in shared preferences, checks that both fields are
 * non-empty, and posts them to the login endpoint. If the response has status "1", it stores a
 * UserInfo holding phone, password, token and user id as JSON. It also puts the token on the
 * application object, opens MainActivity and finishes. Otherwise it shows the server's message.
 * The register and forgotten-password links open their own screens.
 */
package com.calnezo.management.welcome;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.MainActivity;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.LoginBean;
import com.calnezo.management.bean.UserInfo;
import com.calnezo.management.ui.activity.register.Register1Activity;
import com.calnezo.management.ui.activity.register.RetrievePasswordActivity;
import com.calnezo.management.utils.AppValidationMgr;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView; //顶部状态栏
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.txt_register)
    TextView txtRegister;
    @BindView(R.id.txt_forget_password)
    TextView txtForgetPassword;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // 退出登录时保留了手机号，这里带出来
        UserInfo info = GsonUtils.fromJson(MySpUtisl.getUser(mActivity, "userinfo", "user"), UserInfo.class);
        // The stored JSON may be absent or may hold no phone; only a non-empty phone is filled in,
        // and the cursor is moved to its end.
        if (info != null && !TextUtils.isEmpty(info.phone)) {
            editPhone.setText(info.phone);
            editPhone.setSelection(editPhone.length());
        }
    }

    @OnClick({R.id.btn_login, R.id.txt_register, R.id.txt_forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both fields are checked after trimming, so input of only spaces counts as empty;
                // the phone is checked first, so with both fields empty only the phone prompt
                // shows.
                if (AppValidationMgr.isEmpty(editPhone.getText().toString().trim())) {
                    toast("请输入手机号码");
                    return;
                }
                if (AppValidationMgr.isEmpty(editPassword.getText().toString().trim())) {
                    toast("请输入密码");
                    return;
                }
                initHttpLogin();
                break;
            case R.id.txt_register:
                Intent registerIntent = new Intent(mActivity, Register1Activity.class);
                // Started with request code 1, so any result the registration screen sets comes
                // back to this activity.
                startActivityForResult(registerIntent, 1);
                break;
            case R.id.txt_forget_password:
                Intent retrieveIntent = new Intent(mActivity, RetrievePasswordActivity.class);
                startActivity(retrieveIntent);
                break;
        }
    }

    private void initHttpLogin() {
        // The fields are read again and trimmed here, so what is sent and saved matches what was
        // validated.
        final String phone = editPhone.getText().toString().trim();
        final String password = editPassword.getText().toString().trim();
        OkHttpUtils.post()
                .url("https://203.0.113.10/api/v2/user/login")
                .addParams("phone", phone)
                .addParams("password", password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A body that is not JSON is only logged; the screen stays as it was and
                        // no toast appears.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // status comes from the raw JSON, while the token and message come from
                        // the same body parsed into LoginBean; optString gives "" when status is
                        // missing, which takes the failure branch.
                        String status = jsonObject.optString("status");
                        LoginBean loginBean = GsonUtils.fromJson(response, LoginBean.class);
                        if ("1".equals(status)) {
                            toast("登录成功");
                            String tokenID = loginBean.getData().getTokenID();
                            // 保存登录用户，下次启动可跳过登录
                            UserInfo userInfo = new UserInfo();
                            userInfo.phone = phone;
                            userInfo.password = password;
                            userInfo.tokenID = tokenID;
                            // userid is read from the raw data object, not from LoginBean.
                            userInfo.userid = jsonObject.optJSONObject("data").optString("userid");
                            MySpUtisl.setUser(mActivity, "userinfo", "user", GsonUtils.toJson(userInfo));
                            // The token is also kept on the application instance, so it is
                            // available there without reading preferences.
                            MyApplication.getInstance().setTokenID(tokenID);
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            startActivity(intent);
                            // Finishing removes the login screen, so Back from the main screen
                            // does not return to it.
                            finish();
                        } else {
                            toast(loginBean.getMessage());
                        }
                    }
                });
    }

    /**
     * StateBar 初始化
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // After the inherited setup, the status-bar spacing is applied to mTopView, and then a
        // second ImmersionBar chain on this activity switches the status-bar text to dark.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).init();  //状态栏字体是深色，不写默认为亮色
    }
}
