/*
 * Lets the user write and publish a notification. initData loads the stored user record, shows a
 * date heading and attaches a watcher that keeps a character counter beside the editor. Publishing
 * posts the trimmed text. On success, ReleaseSuccessActivity is started for result with request
 * code 1. Its reply decides whether the editor is cleared for another message or this screen
 * closes with result 1 for its own caller.
 */
package com.calnezo.management.ui.activity.notification;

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
import com.calnezo.management.bean.UserInfo;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MyDateUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑消息
 */
public class ReleaseNotificationActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.btn_release)
    TextView btnRelease;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.txt_number)
    TextView txtNumber;


    /**
     * Filled from the stored user record in initData.
     */
    private String phone = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_release_notification;
    }

    @Override
    protected void initData() {
        // Reads the user JSON saved under "userinfo"/"user", the same slot that the 401 handling
        // below overwrites with an empty string.
        String data = MySpUtisl.getData(mActivity, "userinfo", "user");
        UserInfo userInfo = GsonUtils.fromJson(data, UserInfo.class);
        phone = userInfo.phone;
        txtTime.setText(MyDateUtils.getDateByCurrentTiem2(MyDateUtils.getTodayNewStart()) + "的通知");
        // The watcher field is already set when this runs, because field initialisers run at
        // construction. The counter first updates on the first edit, not here.
        editContent.addTextChangedListener(watcher);
    }

    @Override
    protected void initView() {

    }

    /**
     * Release rejects blank input: "   " trims to "" and only shows a toast. btn_return just
     * finishes with no result set.
     */
    @OnClick({R.id.btn_release, R.id.btn_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_release:
                if (TextUtils.isEmpty(editContent.getText().toString().trim())) {
                    toast("请输入具体内容");
                } else {
                    initHttpRelease();
                }
                break;
            case R.id.btn_return:
                finish();
                break;
            default:
                break;
        }


    }

    /**
     * Sends the same trimmed text that onClick tested, together with the session TokenID.
     */
    private void initHttpRelease() {
        OkHttpUtils.post()
                .url("https://203.0.113.1/api/v2/company/sendNotification")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("content", editContent.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    // Failures are silent, and the text stays in the editor.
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
                            // Success opens ReleaseSuccessActivity with request code 1;
                            // onActivityResult handles its reply.
                            toast("发布成功");
                            Intent intent = new Intent(mActivity, ReleaseSuccessActivity.class);
                            startActivityForResult(intent, 1);
                        } else {
                            // Every status other than "1" shows the same fixed failure toast, not
                            // the server message. "401" also clears the token, company id and
                            // stored user before calling removeAllActivityForLogon.
                            toast("发布失败");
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
     * Only request code 1 is handled. Result 1 clears the editor and keeps this screen open.
     * Result 2 closes this screen with result 1 for its own caller. Any other result code leaves
     * the text as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 1) {
                editContent.setText("");
            }
            if (resultCode == 2) {
                setResult(1);
                finish();
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * The counter shows the current length over a fixed 500; typing "hello" gives "5/500". The
     * other two callbacks only log the text.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", s.toString());


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());

        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", s.toString());
            txtNumber.setText(editContent.length() + "/500");
        }
    };
}
