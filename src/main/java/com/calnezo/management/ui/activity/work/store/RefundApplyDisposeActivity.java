/*
 * Lets staff decide on one refund application by ticking one of three checkboxes and, for the
 * rejection choice, typing a reason, then posts the decision as form parameters. The order number,
 * apply time and payment type come from the launching Intent and are shown read-only, with the
 * payment code mapped to a label. The ticked box's 1-based position in checkBoxList is kept in
 * disposeType, and onCheckedChanged keeps the boxes mutually exclusive. onClick refuses to send
 * until a box is ticked and, while the reason panel is visible, until a reason is typed. Success,
 * 401 and result handling match RefundApplyDispose2Activity.
 */
package com.calnezo.management.ui.activity.work.store;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundApplyDisposeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * The order here fixes the meaning of disposeType: checkbox1 is position 0 and sends 1,
     * checkbox3 is position 2 and sends 3.
     */
    private List<CheckBox> checkBoxList = new ArrayList<>();
    @BindView(R.id.checkbox_1)
    CheckBox checkbox1;
    @BindView(R.id.checkbox_2)
    CheckBox checkbox2;
    @BindView(R.id.checkbox_3)
    CheckBox checkbox3;
    @BindView(R.id.txt_order_number)
    TextView txtOrderNumber;
    @BindView(R.id.txt_pay_way)
    TextView txtPayWay;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.edit_reason)
    EditText editReason;
    @BindView(R.id.layout_reason)
    LinearLayout layout_reason;
    @BindView(R.id.btn_ok)
    TextView btn_ok;
    private String id = "";
    private String orderNumber = "";
    private String applyTime = "";
    private String payType = "";
    /**
     * -1 means no box ticked; otherwise 1 to 3, the ticked box's list index plus one, sent to the
     * server as text.
     */
    private int disposeType = -1;
    private KProgressHUD loading;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_refund_apply_dispose;
    }

    @Override
    protected void initData() {
        initTitle("退款申请处理");
    }

    @Override
    protected void initView() {
        loading = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("拼命加载中").setDimAmount(0.5f);
        this.id = getIntent().getStringExtra("id");
        orderNumber = getIntent().getStringExtra("orderNumber");
        applyTime = getIntent().getStringExtra("applyTime");
        payType = getIntent().getStringExtra("payType");
        txtOrderNumber.setText(AppUtils.isEmptyValue(orderNumber));
        txtTime.setText(AppUtils.isEmptyValue(applyTime));
        // Only codes 1, 2, 5, 6 and 7 get a label; any other code, or a missing extra, leaves the
        // text the layout sets.
        if ("1".equals(payType)) {
            txtPayWay.setText("微信支付");
        } else if ("2".equals(payType)) {
            txtPayWay.setText("支付宝支付");
        } else if ("5".equals(payType)) {
            txtPayWay.setText("余额支付");
        } else if ("6".equals(payType)) {
            txtPayWay.setText("充值卡");
        } else if ("7".equals(payType)) {
            txtPayWay.setText("授信卡");
        }
        checkBoxList.add(checkbox1);
        checkBoxList.add(checkbox2);
        checkBoxList.add(checkbox3);
        // Listeners are attached only after the list is filled, because onCheckedChanged searches
        // that list.
        checkbox1.setOnCheckedChangeListener(this);
        checkbox2.setOnCheckedChangeListener(this);
        checkbox3.setOnCheckedChangeListener(this);
    }
    @OnClick(R.id.btn_ok)
    public void onClick() {
        if (disposeType == -1) {
            toast("请选择退款申请方式");
        } else if (layout_reason.getVisibility() == View.VISIBLE && TextUtils.isEmpty(editReason.getText().toString().trim())) {
            toast("请填写驳回理由");
        } else {
            initHttp();
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Every box whose trimmed label equals the tapped one's is ticked and the rest unticked;
        // each untick calls back here with isChecked false. Tapping checkbox3 while checkbox1 is
        // ticked: at i=0 the untick sees index 0+1 == 1, so disposeType is briefly -1, then i=2
        // sets it to 3.
        if (isChecked) {
            for (int i = 0; i < checkBoxList.size(); i++) {
                if (checkBoxList.get(i).getText().toString().trim().equals(compoundButton.getText().toString().trim())) {
                    checkBoxList.get(i).setChecked(true);
                    disposeType = i+1;
                } else {
                    checkBoxList.get(i).setChecked(false);
                }
            }
            // The panel is shown only for the label "驳回"; ticking any other box hides it, and
            // merely unticking a box leaves it as it was.
            if ("驳回".equals(compoundButton.getText().toString().trim())) {
                layout_reason.setVisibility(View.VISIBLE);
            } else {
                layout_reason.setVisibility(View.GONE);
            }
        } else if (checkBoxList.indexOf(compoundButton) + 1 == disposeType) {
            disposeType = -1;
        }
    }

    private void initHttp() {
        loading.show();
        // rejectReason is always sent, even when the panel is hidden, so it may be empty or hold
        // text typed before switching choices.
        OkHttpUtils.post()
                .url("https://203.0.113.10/admin/v2/order/agreeRefund")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("id", id)
                .addParams("disposeType", disposeType+"")
                .addParams("rejectReason", editReason.getText().toString().trim())
                        .build()
                        .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loading.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loading.dismiss();
                LogUtils.i("tester提交返回的：", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt also reads a numeric string, so a status given as 1 or as "1" both
                    // count as success.
                    if (jsonObject.optInt("status") == 1) {
                        toast("处理成功");
                        Intent intent = new Intent(mActivity, DisposeSuccessActivity.class);
                        intent.putExtra("id", RefundApplyDisposeActivity.this.id);
                        startActivityForResult(intent, 1);
                    } else {
                        toast(jsonObject.optString("message"));
                        if (jsonObject.optInt("status") == 401) {
                            MyApplication.getInstance().setTokenID("");
                            MyApplication.companyId = "";
                            MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                            AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the success screen; any return from it finishes this screen with
        // result 1 for its caller.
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
