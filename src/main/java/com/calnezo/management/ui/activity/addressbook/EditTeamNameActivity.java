/*
 * Lets the user type a new team name and saves it to the server's company-save endpoint as a JSON
 * body. initData builds the title bar with a "完成" action, and initView attaches a watcher that
 * turns that action gray while the field is empty and blue otherwise. Tapping the action checks
 * the trimmed input, puts it under "name" in the shared map and calls initHttp. A status "1" reply
 * returns result code 4 and closes the screen. Any other status shows the server message, and
 * "401" also clears the stored session and returns to login.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.view.XTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑团队名称
 */
@SuppressWarnings("ALL")
public class EditTeamNameActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.edit_name)
    EditText editName;
    /**
     * Held as a field so the text watcher can recolor the right-hand action after initData has
     * built the bar; the watcher dereferences it on every edit.
     */
    private XTitleBar xTitleBar;
    /**
     * Request body fields. Only "name" is ever put, so each tap of the action overwrites the
     * previous value under the same key.
     */
    private Map<String, Object> map = new HashMap<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_team_name;
    }

    @Override
    protected void initData() {
        xTitleBar = initTitle("编辑团队名称");
        // The action starts gray to match the empty field, and the watcher takes over its color
        // after the first edit.
        xTitleBar
                .setRightText("完成")
                .setRightTextColor(getResources().getColor(R.color.text_gray))
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Because the text is trimmed, input of only spaces such as "   " counts
                        // as empty and shows the prompt instead of sending a request.
                        if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                            toast("请输入名称");
                        } else {
                            // The trimmed text is what gets sent, so " Team A " is saved as "Team
                            // A".
                            map.put("name", editName.getText().toString().trim());
                            initHttp();
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        editName.addTextChangedListener(watcher);
    }

    /**
     * Only onTextChanged changes the UI; the other two callbacks just log the text.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());
            // The untrimmed text is checked here, so a field holding only spaces turns the action
            // blue while the click handler still treats it as empty.
            if (TextUtils.isEmpty(s.toString())) {
                xTitleBar.setRightTextColor(getResources().getColor(R.color.text_gray));
            } else {
                xTitleBar.setRightTextColor(getResources().getColor(R.color.blue_title));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.i("afterTextChanged", editable.toString());
        }
    };

    /**
     * Serializes the map with GsonUtils and posts it as a UTF-8 JSON body, with the session token
     * sent as the TokenID query parameter.
     */
    private void initHttp() {
        OkHttpUtils
                .postString()
                .url("https://203.0.113.10/api/v2/company/saveCompany?TokenID=" + MyApplication.getInstance().getTokenID())
                .content(GsonUtils.toJson(map))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is parsed with org.json only to read "status" and "message"; a
                        // body that does not parse is logged and otherwise ignored.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        String status = jsonObject.optString("status");
                        if ("1".equals(status)) {
                            toast("编辑成功");
                            // Result code 4 tells the calling screen that the name was saved.
                            setResult(4);
                            finish();
                        } else {
                            toast(jsonObject.optString("message"));
                            // Status "401" means the login has expired. Token, company id and
                            // saved user are cleared before removeAllActivityForLogon runs, so no
                            // stale session remains.
                            if ("401".equals(status)) {
                                //应用内登录状态失效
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
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sizes the top_view placeholder to the status bar, then a second ImmersionBar call
        // switches the status bar to dark icons.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
