/*
 * Runs the first registration step, where the user enters a phone number, solves an image captcha,
 * requests an SMS code and accepts the agreement and privacy policy. initView fetches the
 * agreement texts and the first captcha. The captcha key it stores is sent back with the SMS
 * request, and a 60-second countdown driven by handler messages limits resends. The next button
 * opens Register2Activity for a result, and a result of 1 from there closes this screen with
 * result 1 as well.
 */
package com.calnezo.management.ui.activity.register;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.UserRuleAndPrivacyBean;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppValidationMgr;
import com.calnezo.management.utils.GlideLoader;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册验证手机
 */
public class Register1Activity extends BaseActivity {
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.edit_phones)
    EditText editPhones;
    @BindView(R.id.edit_auto_code)
    EditText editAutoCode;
    @BindView(R.id.btn_auto_code)
    TextView btnAutoCode;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_in_user_rule)
    TextView tv_in_user_rule;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    /**
     * Stays null until userRuleAndPrivacy gets a response containing "data"; until then, taps on
     * the agreement and privacy links do nothing.
     */
    private UserRuleAndPrivacyBean userRuleAndPrivacyBean = null;
    /**
     * Seconds left before another SMS code may be requested; it is set to 60 after a successful
     * send and counted down by the handler, ending at -1.
     */
    private int time = 0;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 110:
                        time--;
                        btnAutoCode.setText("还剩" + time + "秒");
                        if (time < 0) {
                            btnAutoCode.setText("重新发送");
                            btnAutoCode.setTextColor(Color.parseColor("#333333"));
                            btnAutoCode.setBackground(getResources().getDrawable(R.drawable.button_white));
                            btnAutoCode.setClickable(true);
                            btnAutoCode.setFocusable(true);

                        } else {
                            handler.sendEmptyMessageDelayed(110, 1000);

                        }
                        break;
                }
            } catch (Exception e) {

            }
        }
    };
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Key of the current captcha image; it is replaced on every captcha refresh and sent as verKey
     * together with the typed captcha.
     */
    private String keyCode;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register1;
    }

    @Override
    protected void initView() {
        initTitle("");
        // Both requests are asynchronous, so their replies may arrive in either order.
        userRuleAndPrivacy();
        getCode();
    }

    /**
     * Fetches a new captcha with a plain OkHttpClient; the reply carries a key and an image under
     * "data". A network failure does nothing, and a missing field throws a JSONException, which is
     * printed, so the previous image and key stay in place.
     */
    private void getCode() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("https://203.0.113.10/api/v2/user/getCaptcha")
                .build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功
                String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    jsonObject.getString("status");
                    JSONObject data = jsonObject.getJSONObject("data");
                    String key = data.getString("key");
                    String image = data.getString("image");
                    // OkHttp delivers onResponse on a background thread, so the key and image are
                    // applied together on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            keyCode = key;
                            GlideLoader glideLoader = new GlideLoader();
                            glideLoader.displayImage(getApplication(), image, img_pic);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    @Override
    protected void initData() {
        // The same watcher listens to both fields, so the next button's alpha follows whichever
        // field was edited last, not both together.
        editPhones.addTextChangedListener(watcher);
        editAutoCode.addTextChangedListener(watcher);

    }

    /**
     * 注意：watcher中的代码是针对edittext输入监听专门设置的
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());
            //判断是否为空
            if (TextUtils.isEmpty(s.toString())) {
                // Alpha only dims the button; clicks are still handled and checked in onClick.
                btnNext.setAlpha(0.5f);
            } else {
                btnNext.setAlpha(1f);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", s.toString());
        }
    };

    @OnClick({R.id.btn_next, R.id.btn_auto_code, R.id.img_pic, R.id.tv_in_user_rule, R.id.tv_privacy})
    public void onClick(View view) {
        String content = "";
        switch (view.getId()) {
            case R.id.btn_auto_code:
                // A phone number is accepted when its trimmed text is non-empty and exactly 11
                // characters long; no digit check is done here.
                if (!AppValidationMgr.isEmpty(editPhones.getText().toString().trim()) &&
                        editPhones.getText().toString().trim().length() == 11) {
                    if (AppValidationMgr.isEmpty(et_code.getText().toString().trim())) {
                        toast("请输入图形验证码验证码");
                        return;
                    }
                    // Blocks resending while more than one second of the countdown remains; at 1,
                    // 0 or -1 a new request is allowed.
                    if (time > 1) {
                        toast("请勿重复发送验证码");
                        return;
                    }
                    initHttp("register");
                } else {
                    toast("手机号码不正确");
                }
                break;
            case R.id.btn_next:
                // Checks run in order: agreement box, then phone number, then a non-empty SMS
                // code; the first one that fails shows a toast and stops.
                if (!checkbox.isChecked()) {
                    toast("请勾选我已阅读并接受《用户协议》和《隐私政策》");
                    return;
                }
                if (!AppValidationMgr.isEmpty(editPhones.getText().toString().trim()) &&
                        editPhones.getText().toString().trim().length() == 11) {
                    if (AppValidationMgr.isEmpty(editAutoCode.getText().toString().trim())) {
                        toast("验证码不正确");
                        return;
                    }
                    Intent intent = new Intent(mActivity, Register2Activity.class);
                    intent.putExtra("verificationCode", editAutoCode.getText().toString().trim());
                    intent.putExtra("phone", editPhones.getText().toString().trim());
                    // Request code 1 is matched in onActivityResult, where result 1 closes this
                    // screen too.
                    startActivityForResult(intent, 1);
                } else {
                    toast("手机号码不正确");
                }
                break;
            case R.id.img_pic:
                // Tapping the image loads a fresh captcha and replaces keyCode.
                getCode();
                break;
            case R.id.tv_in_user_rule:
                // content stays empty when the field is missing or rejected by
                // Utils.checkFalseEmpty, and AboutGroupActivity then shows its placeholder text.
                if (userRuleAndPrivacyBean != null) {
                    if (Utils.checkFalseEmpty(userRuleAndPrivacyBean.getData().getUserAgreement())) {
                        content = userRuleAndPrivacyBean.getData().getUserAgreement();
                    }
                    Intent intent = new Intent(this, AboutGroupActivity.class);
                    // 7 and 8 match the USERRULE and PRIVACYRULE constants in AboutGroupActivity.
                    intent.putExtra("ruleType", 7);
                    intent.putExtra("content", content);
                    startActivity(intent);
                }
                break;
            case R.id.tv_privacy:
                if (userRuleAndPrivacyBean != null) {
                    if (Utils.checkFalseEmpty(userRuleAndPrivacyBean.getData().getPrivacyPolicy())) {
                        content = userRuleAndPrivacyBean.getData().getPrivacyPolicy();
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
     * 获取验证码
     *
     * @param type 验证码类型
     */
    private void initHttp(final String type) {
        // Requests an SMS code of the given type, sending the phone number, the typed captcha and
        // the stored keyCode, which is still null if no captcha has loaded yet. Network errors are
        // ignored, and a reply that is not JSON is printed and dropped.
        OkHttpUtils.get()
                .url("https://203.0.113.10/api/v2/user/getVerificationCode")
                .addParams("phone", editPhones.getText().toString().trim())//手机号
                .addParams("type", type)//验证码类型
                .addParams("source", "状元岭")//来源站点
                .addParams("nideshopId", "-3")//站点ID
                .addParams("verCode", et_code.getText().toString().trim())//图形验证码
                .addParams("verKey", keyCode)//图形验证码key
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
                        String message = jsonObject.optString("message");
                        // Status "1" shows the server message and, for the register type, starts
                        // the 60-second countdown; any other status shows the message too.
                        if ("1".equals(status)) {
                            toast(message);
                            if ("register".equals(type)) {

                                time = 60;
                                handler.sendEmptyMessageDelayed(110, 1000);
                            }
                        } else {
                            toast(message);
                            // Status "401" clears the token, company id and stored user, then
                            // calls removeAllActivityForLogon on the screen manager.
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
     * Loads the agreement and privacy texts once at start; a failed request, or a reply that does
     * not contain the text "data" anywhere, leaves the bean null.
     */
    public void userRuleAndPrivacy() {
        OkHttpUtils
                .get()
                .url("https://203.0.113.10/api/v2/user/userConfig")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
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
        mImmersionBar.statusBarView(mTopView)
                .init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .init();
    }

    /**
     * Register2Activity returns result 1 once registration and the following profile screen
     * finish; passing it up closes the whole registration flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //注册成功后关闭页面
        if (requestCode == 1 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }
}
