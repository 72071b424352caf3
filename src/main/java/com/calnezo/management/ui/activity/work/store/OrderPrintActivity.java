/*
 * Shows the receipt details of one order. initView reads the order id from the launching Intent,
 * sets up the goods list, and immediately requests the order's print data. A response with status
 * 1 is parsed into a GoodsDetailBean, which fills the recipient, price, payment and time views,
 * the QR image, and the list shared with the adapter. A 401 status instead clears the stored
 * token, company id and saved user, then hands control to the activity manager for logon. The
 * loading indicator is shown before the request and dismissed on both outcomes.
 */
package com.calnezo.management.ui.activity.work.store;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.GoodsDetailBean;
import com.calnezo.management.ui.adapter.OrderPrintListAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GlideUtils;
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

/**
 * 描述：订单小票详情
 */
public class OrderPrintActivity extends BaseActivity {
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_adrress)
    TextView txtAdrress;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_all_price)
    TextView txtAllPrice;
    @BindView(R.id.txt_vip_discounts)
    TextView txtVipDiscounts;
    @BindView(R.id.txt_reality_price)
    TextView txtRealityPrice;
    @BindView(R.id.txt_order_number)
    TextView txtOrderNumber;
    @BindView(R.id.txt_pay_way)
    TextView txtPayWay;
    @BindView(R.id.txt_deal_number)
    TextView txtDealNumber;
    @BindView(R.id.txt_xiadan_time)
    TextView txtXiadanTime;
    @BindView(R.id.txt_pay_time)
    TextView txtPayTime;
    @BindView(R.id.img_qr_code)
    ImageView imgQrCode;
    private String orderStatus;
    private String id = "";
    private OrderPrintListAdapter mAdapter;
    /**
     * This list is shared by reference with mAdapter. It is cleared and refilled in place rather
     * than replaced, so the adapter always reads the same instance.
     */
    private List<GoodsDetailBean.DataBean.DataItemBean> mData = new ArrayList<>();
    private GoodsDetailBean bean;
    private KProgressHUD loading;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_print;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The indicator is built once here and reused: initHttp shows it, and both callback
        // methods dismiss it.
        loading = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("拼命加载中").setDimAmount(0.5f);
        orderStatus = getIntent().getStringExtra("orderStatus");
        // getStringExtra returns null when the launcher supplied no "id". That overwrites the
        // empty-string default, and the null is then passed as the request parameter.
        id = getIntent().getStringExtra("id");
        mAdapter = new OrderPrintListAdapter(mData, mActivity);
        // Turns off the list's own nested scrolling, so scroll gestures are not handled separately
        // by the RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        // This must run after the adapter is attached, because the response callback fills mData
        // and calls notifyDataSetChanged on mAdapter.
        initHttp();
    }

    /**
     * Fetches the print data for id using the current token. A network error only dismisses the
     * spinner, so the screen keeps whatever it showed before.
     */
    private void initHttp() {
        loading.show();
        OkHttpUtils
                .get()
                .url("https://203.0.113.10/admin/v2/order/orderPrint")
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
                        JSONObject jsonObject = null;
                        try {
                            // A body that is not JSON is logged and dropped, and the views keep
                            // their previous content.
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // optInt yields 0 when status is missing or not numeric, so such a
                        // response matches neither branch and is ignored.
                        if (jsonObject.optInt("status") == 1) {
                            bean = new Gson().fromJson(response, GoodsDetailBean.class);
                            // The list is cleared first so that a repeated load replaces the goods
                            // instead of appending a second copy.
                            mData.clear();
                            txtName.setText(AppUtils.isEmptyValue(bean.getData().getConsignee()));
                            txtPhone.setText(AppUtils.isEmptyValue(bean.getData().getMobile()));
                            txtAdrress.setText(AppUtils.isEmptyValue(bean.getData().getAddressDetail()));
                            // The "" + concatenation turns the numeric getters into strings for
                            // isEmptyValue. The currency sign is prefixed outside that call, so it
                            // appears whatever isEmptyValue returns.
                            txtAllPrice.setText("￥" + AppUtils.isEmptyValue("" + bean.getData().getOrderPrice()));
                            txtVipDiscounts.setText("￥" + AppUtils.isEmptyValue("" + bean.getData().getVipDiscounts()));
                            txtRealityPrice.setText("￥" + AppUtils.isEmptyValue("" + bean.getData().getActualPrice()));
                            txtOrderNumber.setText(AppUtils.isEmptyValue(bean.getData().getOrderSn()));
                            // Only pay type codes 1, 2, 5, 6 and 7 have labels. Any other code
                            // leaves txtPayWay with the text it already had.
                            if (bean.getData().getPayType() == 1) {
                                txtPayWay.setText("微信支付");
                            } else if (bean.getData().getPayType() == 2) {
                                txtPayWay.setText("支付宝支付");
                            } else if (bean.getData().getPayType() == 5) {
                                txtPayWay.setText("余额支付");
                            } else if (bean.getData().getPayType() == 6) {
                                txtPayWay.setText("充值卡");
                            } else if (bean.getData().getPayType() == 7) {
                                txtPayWay.setText("授信卡");
                            }
                            txtDealNumber.setText(AppUtils.isEmptyValue("" + bean.getData().getPayNumber()));
                            txtXiadanTime.setText(MyDateUtils.getDateTime3(bean.getData().getAddTime()));
                            txtPayTime.setText(MyDateUtils.getDateTime3(bean.getData().getPayTime()));
                            GlideUtils.load(bean.getData().getPrintQRCode(), imgQrCode);
                            // Goods are added, and the adapter notified, only when the returned
                            // list is non-null and non-empty.
                            if (bean.getData().getOrderGoodsList() != null && bean.getData().getOrderGoodsList().size() != 0) {
                                mData.addAll(bean.getData().getOrderGoodsList());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if (jsonObject.optInt("status") == 401) {
                            // On 401 the session is torn down in this order: the in-memory token,
                            // the static company id, the saved user under "userinfo"/"user", and
                            // finally removeAllActivityForLogon.
                            MyApplication.getInstance().setTokenID("");
                            MyApplication.companyId = "";
                            MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                            AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                        }
                    }
                });
    }

    /**
     * The base class configures the bar first, then ImmersionBar switches the status bar to dark
     * icons.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                //设置状态栏图片模式深色
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
