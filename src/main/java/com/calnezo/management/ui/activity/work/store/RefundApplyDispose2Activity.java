/*
 * Collects a typed reason and sends it as a refund-application record for the order whose id
 * arrived in the launching Intent. Each of the two buttons fills the shared map with the order id,
 * the reason and its own status code (1 or 3), then calls initHttp. initHttp posts that map as
 * JSON with the session token in the query string and shows a spinner while the request runs. A
 * response status of "1" opens DisposeSuccessActivity for result, and a "401" clears the stored
 * login and returns to the login flow.
 */
package com.calnezo.management.ui.activity.work.store;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundApplyDispose2Activity extends BaseActivity {
    private String id = "";
    private KProgressHUD loading;
    /**
     * Request body reused across taps; every submit overwrites the same three keys (orderId,
     * reason, statu), so values from an earlier tap of the other button never linger.
     */
    private Map<String, Object> map = new HashMap<>();
    @BindView(R.id.edit_reason)
    EditText editReason;
    @BindView(R.id.btn_1)
    TextView btnSubmit;
    @BindView(R.id.btn_2)
    TextView btnRestoreOrder;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_refund_apply_dispose_2;
    }

    @Override
    protected void initData() {
        initTitle("退款申请");
    }

    @Override
    protected void initView() {
        loading = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("拼命加载中").setDimAmount(0.5f);
        // Null when the Intent has no "id" extra; this value is sent as orderId and forwarded to
        // the success screen.
        id = getIntent().getStringExtra("id");
    }
    @OnClick({R.id.btn_1, R.id.btn_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
                // The text is trimmed before the check, so a reason made only of spaces counts as
                // empty and nothing is sent.
                if (TextUtils.isEmpty(editReason.getText().toString().trim())) {
                    toast("请填写理由");
                } else {
                    map.put("orderId", id);
                    map.put("reason", editReason.getText().toString().trim());
                    // The submit button sends statu 1, while the restore-order button below sends
                    // 3; the string passed to initHttp is only the toast shown on success.
                    map.put("statu", 1);
                    initHttp("提交成功");
                }
                break;
            case R.id.btn_2:
                if (TextUtils.isEmpty(editReason.getText().toString().trim())) {
                    toast("请填写理由");
                } else {
                    map.put("orderId", id);
                    map.put("reason", editReason.getText().toString().trim());
                    map.put("statu", 3);
                    initHttp("恢复订单成功");
                }
                break;
        }

    }
    /**
     * Sends whatever map currently holds, so callers must fill it first; message is shown only
     * when the server answers with status "1".
     */
    public void initHttp(final String message) {
        loading.show();
        OkHttpUtils.postString()
                .url("https://203.0.113.10/admin/v2/order/addRefundApply?TokenID=" + MyApplication.getInstance().getTokenID())
                .content(GsonUtils.toJson(map))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only hides the spinner, with no toast, so the user can simply
                // tap again.
                loading.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loading.dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new  JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A body that is not valid JSON leaves jsonObject null; the request then ends
                // silently with the spinner already hidden.
                if (jsonObject == null) {
                    return;
                }
                // optString turns a numeric status into text, so a JSON value of 1 becomes "1" and
                // matches the check below.
                String status = jsonObject.optString("status");
                if ("1".equals(status)) {
                    toast(message);
                    Intent intent = new Intent(mActivity, DisposeSuccessActivity.class);
                    // Qualified with the outer class because the callback parameter named id hides
                    // the activity's order id field.
                    intent.putExtra("id", RefundApplyDispose2Activity.this.id);
                    startActivityForResult(intent, 1);
                } else {
                    toast(jsonObject.optString("message"));
                    // A 401 clears the token, company id and saved user, then closes the open
                    // screens for the login flow, after the server message has been shown.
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
        // Only request code 1, used for the success screen, is handled; resultCode is ignored, so
        // leaving that screen by any route finishes this one with result 1 for its caller.
        if (requestCode == 1) {
            setResult(1);
            finish();
        }
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).fitsSystemWindows(true).init();
    }
}
