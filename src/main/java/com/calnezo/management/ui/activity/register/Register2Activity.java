/*
 * Runs the second registration step, where the user enters a password twice and it is posted to
 * the register endpoint with the phone number and SMS code from the previous step. On success the
 * returned token is stored and the profile editor opens for a result. When the editor returns 1,
 * this screen returns 1 and closes, which lets Register1Activity close too. A 401 status clears
 * the stored session and calls the screen manager's logon cleanup.
 */
package com.calnezo.management.ui.activity.register;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.calnezo.management.ui.activity.mys.EditPersonalDataActivity;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppValidationMgr;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册设置密码
 */
public class Register2Activity extends BaseActivity {
    @BindView(R.id.btn_finish)
    TextView btnFinish;
    @BindView(R.id.edit_password_1)
    EditText editPassword1;
    @BindView(R.id.edit_password_2)
    EditText editPassword2;
    @BindView(R.id.top_view)
    View mTopView;
    /**
     * Filled from the "phone" and "verificationCode" extras in initData; if an extra is missing,
     * getStringExtra returns null, which replaces the empty default.
     */
    private String verificationCode = "", phone = "";
    private Map<String, Object> map = new HashMap<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register2;
    }

    @Override
    protected void initView() {
        initTitle("");
    }

    @Override
    protected void initData() {
        verificationCode = getIntent().getStringExtra("verificationCode");
        phone = getIntent().getStringExtra("phone");
        // One watcher serves both password fields, so the finish button's alpha follows the field
        // edited last; it only dims the button and does not disable it.
        editPassword1.addTextChangedListener(watcher);
        editPassword2.addTextChangedListener(watcher);

    }

    /**
     * 注意：watcher中的代码是针对edittext输入监听专门设置的
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the length is logged, so this watcher never writes password text to the log.
            Log.i("onTextChanged", String.valueOf(s.length()));
            //判断是否为空
            if (TextUtils.isEmpty(s.toString())) {
                btnFinish.setAlpha(0.5f);
            } else {
                btnFinish.setAlpha(1f);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", String.valueOf(s.length()));
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", String.valueOf(s.length()));
        }
    };

    @OnClick(R.id.btn_finish)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // Only emptiness is checked here; both values are sent as password and
                // confirmPassword, and nothing on this screen compares them.
                if (AppValidationMgr.isEmpty(editPassword1.getText().toString().trim())) {
                    toast("请输入密码");
                    return;
                }
                if (AppValidationMgr.isEmpty(editPassword2.getText().toString().trim())) {
                    toast("请再次输入密码");
                    return;
                }
                initHttpFinish();
                break;
        }

    }

    /**
     * Posts the registration as a form; network errors are ignored, and a reply that is not JSON
     * is printed and dropped before anything else runs.
     */
    private void initHttpFinish() {
        OkHttpUtils.post()
                .url("https://203.0.113.10/api/v2/user/register")
                .addParams("phone", phone)
                .addParams("verificationCode", verificationCode)
                .addParams("password", editPassword1.getText().toString().trim())
                .addParams("confirmPassword", editPassword2.getText().toString().trim())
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
                        // The status is read from the raw JSON, while the LoginBean parse supplies
                        // the token on success and the message on failure.
                        String status = jsonObject.optString("status");
                        LoginBean loginBean = GsonUtils.fromJson(response, LoginBean.class);

                        if ("1".equals(status)) {
                            toast("注册成功");
                            // The token is stored in the application object before
                            // EditPersonalDataActivity starts, so it is already set when that
                            // screen opens.
                            MyApplication.getInstance().setTokenID(loginBean.getData().getTokenID());
                            Intent intent = new Intent(mActivity, EditPersonalDataActivity.class);
                            // Request code 1 ties this launch to the check in onActivityResult.
                            startActivityForResult(intent, 1);

                        } else {
                            toast(loginBean.getMessage());
                            // On 401 the token, company id and stored user are cleared before
                            // removeAllActivityForLogon runs.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //注册成功后关闭页面
        if (requestCode == 1 && resultCode == 1) {
            // Passing result 1 up lets Register1Activity, which waits for it, finish as well.
            setResult(1);
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView)
                .init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .init();
    }
}
