/*
 * Second step of password recovery: it fetches a captcha image and key, asks the server to text an
 * SMS code once the user has typed the captcha answer, and then forwards the typed SMS code and
 * the phone number to RetrievePassword2Activity. A send is only useful after getCode has finished,
 * because its UI-thread callback stores the key that initHttp sends as verKey. The field time is
 * shared by two parts of the code: the click handler refuses resends while it is above 1, and the
 * handler counts it down once per second after a successful send.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppValidationMgr;
import com.calnezo.management.utils.GlideLoader;
import com.calnezo.management.utils.MySpUtisl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RetrievePassword1Activity extends BaseActivity {


    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.edit_auto_code)
    EditText editAutoCode;
    @BindView(R.id.btn_auto_code)
    TextView btnAutoCode;
    //获取到的key
    private String keyCode;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.top_view)
    View mTopView; //顶部状态栏
    private String phone = "";
    /**
     * Seconds left on the resend countdown. It is 0 before any send, is set to 60 by a successful
     * send, and the handler drives it below zero.
     */
    private int time = 0;
    /**
     * Message 110 is the only tick used here. Each tick decrements time, shows it on the send
     * button and reposts itself one second later until time drops below zero. Starting from 60,
     * the label runs from 59 down to 0, and the 61st tick, at -1, restores the button as a resend
     * option. Exceptions thrown while updating the view are swallowed.
     */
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
                        // The countdown ends here because no further 110 message is queued.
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

    @Override
    protected int setLayoutId() {
        return R.layout.activity_retrieve_password_1;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTitle("找回密码");
        //获取图形验证码
        getCode();
        // The phone arrives from RetrievePasswordActivity as a trimmed 11-character string.
        phone = getIntent().getStringExtra("phone");
        // Masks the middle four digits of the first 11-digit run, so 12345678901 displays as
        // 123****8901. The unmasked value stays in phone for the requests.
        txt_phone.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

    }


    @OnClick({R.id.btn_next, R.id.btn_auto_code, R.id.img_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_pic://刷新图形验证码
                getCode();
                break;
            case R.id.btn_auto_code://验证码
                // A resend is refused while more than one second remains, and a captcha answer is
                // required before the send request goes out.
                if (time > 1) {
                    toast("请勿重复发送验证码");
                } else {
                    if (AppValidationMgr.isEmpty(et_code.getText().toString().trim())) {
                        toast("请输入图形验证码");
                    } else {
                        initHttp("psd");
                    }

                }
                break;
            case R.id.btn_next://设置密码
                // Only emptiness of the SMS code is checked here; the code itself travels with the
                // new password on the next screen.
                if (AppValidationMgr.isEmpty(editAutoCode.getText().toString().trim())) {
                    toast("验证码不正确");
                } else {
                    Intent intent = new Intent(mActivity, RetrievePassword2Activity.class);
                    intent.putExtra("verificationCode", editAutoCode.getText().toString().trim());
                    intent.putExtra("phone", phone);
                    // Request code 1 pairs with the check in onActivityResult.
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    private void getCode() {
        OkHttpClient client = new OkHttpClient();
        // The callback runs off the main thread, so the key and image are applied inside
        // runOnUiThread.
        Request request = new Request.Builder().get().url("https://203.0.113.10/api/v2/user/getCaptcha").build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    jsonObject.getString("status");
                    // The response must hold a status field and a data object with key and image
                    // strings. If any of these is missing, the JSONException is printed and the
                    // previous key and image stay in place. Network failures leave them unchanged
                    // in the same way.
                    JSONObject data = jsonObject.getJSONObject("data");
                    final String key = data.getString("key");
                    final String image = data.getString("image");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            keyCode = key;
                            GlideLoader mGlideloader = new GlideLoader();
                            mGlideloader.displayImage(getApplication(), image, img_pic);
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void initHttp(final String type) {
        // Sends the phone, the type, the typed captcha answer and the key from the latest getCode
        // as query parameters. The reply carries a status and a message.
        OkHttpUtils
                .get()
                .url("https://203.0.113.10/api/v2/user/getVerificationCode")
                .addParams("phone", phone)
                .addParams("type", type)
                .addParams("source", "状元岭")
                .addParams("nideshopId", "-3")
                .addParams("verCode", et_code.getText().toString().trim())
                .addParams("verKey", keyCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Unparsable responses and request errors leave the screen unchanged.
                        JSONObject jsobj = null;
                        try {
                            jsobj = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        String status = jsobj.optString("status");
                        String message = jsobj.optString("message");
                        // Status "1" shows the server message. For the "psd" type that onClick
                        // uses, it also starts the 60-second countdown, with the first tick one
                        // second out.
                        if ("1".equals(status)) {
                            toast(message);
                            if ("psd".equals(type)) {
                                time = 60;
                                handler.sendEmptyMessageDelayed(110, 1000);
                            }
                        } else {
                            toast(message);
                            // After the message is shown, status "401" clears the stored token,
                            // the company id and the saved user, then calls
                            // removeAllActivityForLogon.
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
        // Uses mTopView as the status bar spacer before the second ImmersionBar call switches to
        // dark status bar text.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).init();  //状态栏字体是深色，不写默认为亮色

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code 1 from the screen started with request code 1 is passed on as this
        // screen's own result, and then this screen closes.
        if (resultCode == 1 && requestCode == 1) {
            setResult(1);
            finish();
        }
    }
}
