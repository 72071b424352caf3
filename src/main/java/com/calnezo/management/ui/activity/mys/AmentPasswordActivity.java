/*
 * Change-password screen: three fields are checked locally, then posted together with the session
 * TokenID, and the server's status string decides what follows. Status "1" shows the message and a
 * dialog whose button clears the stored session and hands off to
 * AppDavikActivityMgr.removeAllActivityForLogon. Status "401" runs the same teardown at once. Any
 * other status only shows the message. One shared TextWatcher on all three fields dims or restores
 * the submit button.
 */
package com.calnezo.management.ui.activity.mys;

import android.support.v7.app.AlertDialog;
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
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.MySpUtisl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AmentPasswordActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.edit_old_psd)
    EditText editOldPsd;
    @BindView(R.id.edit_new_psd)
    EditText editNewPsd;
    @BindView(R.id.edit_new_psd_2)
    EditText editNewPsd2;
    @BindView(R.id.btn_next)
    TextView btnNext;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ament_password;
    }

    @Override
    protected void initData() {
        initTitle("修改密码");
    }

    @Override
    protected void initView() {
        // All three fields share one watcher, so the button's alpha follows whichever field
        // changed last. For example, emptying the second field dims the button even if the other
        // two hold text.
        editOldPsd.addTextChangedListener(watcher);
        editNewPsd.addTextChangedListener(watcher);
        editNewPsd2.addTextChangedListener(watcher);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @OnClick(R.id.btn_next)
    public void onClick() {
        // The checks run in order and stop at the first failure. Values are trimmed first, so a
        // field of only spaces counts as empty, and "abc " matches "abc" in the equality test.
        if (TextUtils.isEmpty(editOldPsd.getText().toString().trim())) {
            toast("请输入旧密码");
        } else if (TextUtils.isEmpty(editNewPsd.getText().toString().trim())) {
            toast("请输入新密码");
        } else if (TextUtils.isEmpty(editNewPsd2.getText().toString().trim())) {
            toast("请再次输入新密码");
        } else if (!editNewPsd.getText().toString().trim().equals(editNewPsd2.getText().toString().trim())) {
            toast("新密码两次输入不一致");
        } else {
            // Reached only when all three fields are non-empty and both new entries are equal.
            initHttp();
        }
    }


    private void initHttp() {
        // Sends the same trimmed values that onClick checked, including both copies of the new
        // password.
        OkHttpUtils.post()
                .url("https://203.0.113.10/api/v2/user/updatePass")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("oldPasswd", editOldPsd.getText().toString().trim())
                .addParams("passwd", editNewPsd.getText().toString().trim())
                .addParams("passwd2", editNewPsd2.getText().toString().trim())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            // If the body is not valid JSON, the exception is printed, jsonObject
                            // stays null, and the callback returns without feedback.
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            return;
                        }
                        // optString gives "" for a missing key, so a body without "status" falls
                        // into the else branch and shows an empty message.
                        String status = jsonObject.optString("status");
                        String message = jsonObject.optString("message");

                        if ("1".equals(status)) {
                            toast(message);
                            initDialog();

                        } else {
                            toast(message);
                            if ("401".equals(status)) {
                                // Same teardown as the dialog button: clear the in-memory token
                                // and companyId, blank the saved "userinfo"/"user" entry, then
                                // call removeAllActivityForLogon.
                                MyApplication.getInstance().setTokenID("");
                                MyApplication.companyId = "";
                                MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                                AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                            }
                        }
                    }

                });

    }

    public void initDialog() {
        // The dialog's only action is the inflated button. It runs the logout steps and then
        // dismisses the dialog it was shown in.
        View view = View.inflate(mActivity, R.layout.item_anew_login, null);
        TextView btn_anew_login = (TextView) view.findViewById(R.id.btn_anew_login);
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(view).show();
        btn_anew_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token and company id are cleared before the activity manager is called, so
                // no later request from this process reuses the old session.
                MyApplication.getInstance().setTokenID("");
                MyApplication.companyId = "";
                MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                dialog.dismiss();
            }
        });
    }

    // Password fields: log only the length, never the entered text
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", "length " + s.length());
            if (TextUtils.isEmpty(s.toString())) {
                // Alpha only changes the look. The button stays clickable, and onClick's checks
                // still guard the request.
                btnNext.setAlpha(0.5f);
            } else {
                btnNext.setAlpha(1);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", "length " + s.length());
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", "length " + s.length());
        }
    };

}
