/*
 * Loads one refund request's order detail from the server and fills the buyer, applicant, price,
 * disposal and goods-list views, with one button that opens a follow-up screen. initView reads the
 * "refundStatu" and "id" extras, connects the RecyclerView to mData through GoodsListAdapter, and
 * sets the button's label and visibility from refundStatu. It then calls initHttp, whose success
 * callback stores the parsed bean; onClick needs that bean before it can launch either follow-up
 * screen. Both follow-up screens are started with request code 1, and onActivityResult reloads the
 * detail whenever that code comes back. A 401 status clears the stored token, company id and saved
 * user, then calls the activity manager's removeAllActivityForLogon.
 */
package com.calnezo.management.ui.activity.work.store;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.GoodsDetailBean;
import com.calnezo.management.ui.adapter.GoodsListAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.MyDateUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.view.MyDividerItemDecoration;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundDetailActivity extends BaseActivity {

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_apply_name)
    TextView txtApplyName;
    @BindView(R.id.txt_apply_time)
    TextView txtApplyTime;
    @BindView(R.id.txt_order_number)
    TextView txtOrderNumber;
    @BindView(R.id.btn_chuli_apply)
    TextView btnChuliApply;
    @BindView(R.id.layout_chuli_apply)
    RelativeLayout layoutChuliApply;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_apply_reason)
    TextView txtApplyReason;
    @BindView(R.id.txt_dispose_name)
    TextView txtDisposeName;
    @BindView(R.id.txt_apply_time_2)
    TextView txtApplyTime2;
    @BindView(R.id.txt_dispose_status)
    TextView txtDisposeStatus;
    @BindView(R.id.txt_refunf_away)
    TextView txtRefunfAway;
    @BindView(R.id.txt_bohui_reason)
    TextView txtBohuiReason;
    @BindView(R.id.layout_bohui)
    LinearLayout layoutBohui;
    @BindView(R.id.layout_refunf_away)
    LinearLayout layout_refunf_away;

    /**
     * Created once in initView; initHttp shows it at the start of every request and both callbacks
     * dismiss it, so each reload shows its own spinner.
     */
    private KProgressHUD loading;

    private GoodsListAdapter mAdapter;
    /**
     * Only "0" and "1" are acted on; the checks use "0".equals(...) so a missing extra (null)
     * simply hides the action layout and makes onClick do nothing.
     */
    private String refundStatu;
    private String id = "";
    /**
     * The adapter holds this same list object, so the response callback clears and refills it in
     * place rather than replacing it.
     */
    private List<GoodsDetailBean.DataBean.DataItemBean> mData = new ArrayList<>();
    /**
     * Null until the first successful response; onClick checks it so taps before loading finishes
     * are ignored.
     */
    private GoodsDetailBean bean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_refund_datail;
    }

    @Override
    protected void initData() {
        initTitle("退款申请详情");
    }

    @Override
    protected void initView() {
        loading = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("拼命加载中")
                .setDimAmount(0.5f);
        refundStatu = getIntent().getStringExtra("refundStatu");
        id = getIntent().getStringExtra("id");

        // The adapter must get the mData instance that onResponse mutates, or notifyDataSetChanged
        // would show nothing new.
        mAdapter = new GoodsListAdapter(mData, mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        // Status "0" and "1" pick different button labels and, in onClick, different target
        // screens.
        if ("0".equals(refundStatu)) {
            btnChuliApply.setText("退款申请");
        } else if ("1".equals(refundStatu)) {
            btnChuliApply.setText("处理申请");
        }
        // For example refundStatu "2" or null hides the whole action area, so onClick can only
        // fire for "0" or "1".
        if ("1".equals(refundStatu) || "0".equals(refundStatu)) {
            layoutChuliApply.setVisibility(View.VISIBLE);
        } else {
            layoutChuliApply.setVisibility(View.GONE);
        }
        // Runs last because the callback writes into the views and adapter set up above.
        initHttp();
    }

    @OnClick({R.id.btn_chuli_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_chuli_apply:
                if (bean != null) {
                    if ("1".equals(refundStatu)) {
                        // 处理申请
                        Intent intent = new Intent(mActivity, RefundApplyDisposeActivity.class);
                        intent.putExtra("orderNumber", bean.getData().getOrderSn());
                        // The apply time is formatted here, so the next screen receives display
                        // text rather than the raw value.
                        intent.putExtra("applyTime", MyDateUtils.getDateTime2(bean.getData().getApplyTime()));
                        // Concatenating with "" turns the pay type and id into String extras.
                        intent.putExtra("payType", "" + bean.getData().getPayType());
                        intent.putExtra("id", "" + bean.getData().getId());
                        // Request code 1 is what onActivityResult checks to trigger a reload.
                        startActivityForResult(intent, 1);
                    } else if ("0".equals(refundStatu)) {
                        // 退款申请
                        Intent intent = new Intent(mActivity, RefundApplyDispose2Activity.class);
                        intent.putExtra("refundStatu", refundStatu);
                        intent.putExtra("id", "" + bean.getData().getId());
                        startActivityForResult(intent, 1);
                    }
                }
                break;

        }
    }

    /**
     * GET request with the session TokenID and this screen's id; results reach the views only
     * through the callbacks below.
     */
    private void initHttp() {
        loading.show();
        OkHttpUtils
                .get()
                .url("https://203.0.113.10/admin/v2/order/info")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loading.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loading.dismiss();
                        // The body is parsed once just to read "status"; a non-JSON body is logged
                        // and the method returns, leaving every view as it was.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            return;
                        }
                        if (jsonObject.optInt("status") == 1) {
                            // On status 1 the same response is parsed again by Gson into the typed
                            // bean used by the view code and by onClick.
                            bean = new Gson().fromJson(response, GoodsDetailBean.class);
                            mData.clear();

                            // For example applyStatus 2 shows layoutBohui with the refund method,
                            // 3 shows it with the rejection reason instead, and any other value
                            // hides layoutBohui entirely.
                            if (bean.getData().getApplyStatus() != 2 && bean.getData().getApplyStatus() != 3) {
                                layoutBohui.setVisibility(View.GONE);
                            } else {
                                layoutBohui.setVisibility(View.VISIBLE);
                            }
                            if (bean.getData().getApplyStatus() == 3) {
                                txtBohuiReason.setVisibility(View.VISIBLE);
                                layout_refunf_away.setVisibility(View.GONE);
                            } else {
                                txtBohuiReason.setVisibility(View.GONE);
                                layout_refunf_away.setVisibility(View.VISIBLE);
                            }

                            txtName.setText(AppUtils.isEmptyValue(bean.getData().getConsignee()));
                            txtPhone.setText(AppUtils.isEmptyValue(bean.getData().getMobile()));
                            txtAddress.setText(AppUtils.isEmptyValue(bean.getData().getAddressDetail()));

                            // The price is turned into a string with "" + before the empty-value
                            // check, then prefixed with the currency sign.
                            txtPrice.setText("¥" + AppUtils.isEmptyValue("" + bean.getData().getGoodsPrice()));
                            txtApplyName.setText(AppUtils.isEmptyValue(bean.getData().getApplyUserName()));
                            txtApplyTime.setText(MyDateUtils.getDateTime2(bean.getData().getApplyTime()));
                            txtApplyReason.setText("申请理由：" + AppUtils.isEmptyValue(bean.getData().getApplyReason()));
                            txtOrderNumber.setText(AppUtils.isEmptyValue(bean.getData().getOrderSn()));
                            /****    处理信息    ****/
                            txtDisposeName.setText(AppUtils.isEmptyValue(bean.getData().getOperatorName()));
                            // Only statuses 2 and 3 set this text; for other statuses the view
                            // keeps its existing text, but its layout is hidden by the check
                            // above.
                            if (bean.getData().getApplyStatus() == 2) {
                                txtDisposeStatus.setText("同意");
                            } else if (bean.getData().getApplyStatus() == 3) {
                                txtDisposeStatus.setText("驳回");
                            }
                            // The rejection reason text is always set, but it is visible only when
                            // applyStatus is 3.
                            txtBohuiReason.setText("驳回理由：" + AppUtils.isEmptyValue(bean.getData().getRejectReason()));
                            txtApplyTime2.setText(MyDateUtils.getDateTime2(bean.getData().getProcessingTime()));

                            // Refund types 1 and 2 map to the online and offline labels; any other
                            // value leaves the text unchanged.
                            if (bean.getData().getRefundType() == 1) {
                                txtRefunfAway.setText("在线退款");
                            } else if (bean.getData().getRefundType() == 2) {
                                txtRefunfAway.setText("线下退款");
                            }

                            // Goods are added and the adapter notified only when the list is
                            // non-null and non-empty.
                            if (bean.getData().getOrderGoodsList() != null && bean.getData().getOrderGoodsList().size() != 0) {
                                mData.addAll(bean.getData().getOrderGoodsList());
                                mAdapter.notifyDataSetChanged();
                            }

                        } else if (jsonObject.optInt("status") == 401) {
                            // Status 401 wipes the token, company id and saved user so no stale
                            // session remains, then calls the activity manager with this activity.
                            MyApplication.getInstance().setTokenID("");
                            MyApplication.companyId = "";
                            MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                            AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload depends only on the request code, so returning with any result code,
        // including a plain back press, refreshes the detail.
        if (requestCode == 1) {
            initHttp();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The base setup runs first, then a dark status-bar font is applied on top of it.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }
}
