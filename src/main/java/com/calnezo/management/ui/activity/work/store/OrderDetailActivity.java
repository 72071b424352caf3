/*
 * Shows one order's details, looked up by the "id" extra, and the actions allowed for the
 * "orderStatus" extra. initView uses the status to choose which buttons show, what they say and
 * which background image is used, then starts initHttp. onClick picks its action from a button's
 * current label, so the labels set in initView also route the clicks. initHttp fills the text
 * views and the goods list and keeps the parsed bean for the return screen. Each of the three
 * requests handles status 401 the same way by clearing the session, and onActivityResult reloads
 * or closes the screen depending on which child screen returns.
 */
package com.calnezo.management.ui.activity.work.store;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.calnezo.management.bean.WarehouseBean;
import com.calnezo.management.ui.adapter.GoodsListAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GsonUtils;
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

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.btn_3)
    TextView btnSalesReturn;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.btn_add_print)
    TextView btnAddPrint;
    @BindView(R.id.btn_print)
    TextView btnPrint;

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_goods_all_price)
    TextView txtGoodsAllPrice;
    @BindView(R.id.txt_freight_price)
    TextView txtFreightPrice;
    @BindView(R.id.txt_order_all_price)
    TextView txtOrderAllPrice;
    @BindView(R.id.txt_coupon_discounts)
    TextView txtCouponDiscounts;
    @BindView(R.id.txt_vip_discounts)
    TextView txtVipDiscounts;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_order_number)
    TextView txtOrderNumber;
    @BindView(R.id.txt_pay_type)
    TextView txtPayType;
    @BindView(R.id.txt_deal_number)
    TextView txtDealNumber;
    @BindView(R.id.txt_order_time)
    TextView txtOrderTime;
    @BindView(R.id.txt_pay_time)
    TextView txtPayTime;
    @BindView(R.id.txt_member_number)
    TextView txtMemberNumber;
    @BindView(R.id.txt_express)
    TextView txtExpress;
    @BindView(R.id.txt_express_number)
    TextView txtExpressNumber;
    @BindView(R.id.img_background)
    ImageView img_background;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_chuli_apply)
    RelativeLayout layoutChuliApply;
    /**
     * Replaced by the intent extra in initView before any request is sent, and sent as the "id"
     * parameter by every request and child screen.
     */
    private String id = "";
    private String orderStatus;

    private GoodsListAdapter mAdapter;
    /**
     * Backing list given to mAdapter; initHttp clears and refills this same instance.
     */
    private List<GoodsDetailBean.DataBean.DataItemBean> mData = new ArrayList<>();
    /**
     * Stays null until initHttp gets a response with status 1; passed as-is to
     * SalesReturnApplyActivity.
     */
    private GoodsDetailBean bean;
    private KProgressHUD loading;



    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_datail;
    }

    @Override
    protected void initData() {
        initTitle("订单详情");
    }

    @Override
    protected void initView() {
        // One HUD shared by initHttp and initHttpConfirm, each dismissing it on both error and
        // response.
        loading = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("拼命加载中")
                .setDimAmount(0.5f);
        orderStatus = getIntent().getStringExtra("orderStatus");
        id = getIntent().getStringExtra("id");


        mAdapter = new GoodsListAdapter(mData, mActivity);
        // Stops the list from scrolling on its own so the nested scroll goes to its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        // Statuses are compared by calling equals on the constant, so a missing (null) extra lands
        // in the GONE branches and hides both action buttons.
        if ("200".equals(orderStatus) || "300".equals(orderStatus)){
            btnOk.setVisibility(View.VISIBLE);
        }else{
            btnOk.setVisibility(View.GONE);
        }

        if ("101".equals(orderStatus) || "402".equals(orderStatus)){
            btnSalesReturn.setVisibility(View.VISIBLE);
        }else{
            btnSalesReturn.setVisibility(View.GONE);
        }

        // The labels set below are the strings onClick compares, so a changed label must also be
        // changed there. For example, "300" makes btnOk visible with the confirm-receipt label,
        // and a click then runs initHttpConfirm. Statuses not listed keep the layout's default
        // image.
        if ("0".equals(orderStatus)){
            img_background.setBackgroundResource(R.mipmap.ic_tatus_daifukuan);
        }else if ("200".equals(orderStatus)){
            btnOk.setText("发货");
            img_background.setBackgroundResource(R.mipmap.ic_status_daifahuo);
        }else if ("300".equals(orderStatus)){
            btnOk.setText("确认收货");
            img_background.setBackgroundResource(R.mipmap.ic_status_yifahuo);
        }else if ("102".equals(orderStatus)){
            img_background.setBackgroundResource(R.mipmap.ic_status_shanchu);
        }else if ("401".equals(orderStatus)){
            img_background.setBackgroundResource(R.mipmap.ic_status_yituikuan);
        }else if ("301".equals(orderStatus)){
            img_background.setBackgroundResource(R.mipmap.ic_status_yishouhuo);
        }else if ("402".equals(orderStatus)){
            img_background.setBackgroundResource(R.mipmap.ic_status_tuihuo_shenqing);
            btnSalesReturn.setText("查看详情");
        }else if ("101".equals(orderStatus)){
            img_background.setBackgroundResource(R.mipmap.ic_order_cancle);
            btnSalesReturn.setText("申请退货");
        }
        // Started only after the adapter is attached, so the response can fill the list.
        initHttp();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @OnClick({R.id.btn_ok, R.id.btn_add_print, R.id.btn_print, R.id.btn_3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok://发货
                // Only the "200" and "300" statuses set one of these two labels; any other text
                // makes the click do nothing.
                if ("发货".equals(btnOk.getText().toString().trim())){
                    initHttpWarehouse();
                }else if ("确认收货".equals(btnOk.getText().toString().trim())){
                    initHttpConfirm();
                }
                break;
            case R.id.btn_add_print://打印小票
                // Both print buttons open the same screen with the same order id and status.
                Intent intent = new Intent(mActivity, OrderPrintActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("orderStatus", orderStatus);
                startActivity(intent);
                break;
            case R.id.btn_print://打印小票
                Intent intent1 = new Intent(mActivity, OrderPrintActivity.class);
                intent1.putExtra("id", id);
                intent1.putExtra("orderStatus", orderStatus);
                startActivity(intent1);
                break;
            case R.id.btn_3:
                // "402" leads to RefundProgressActivity and "101" to SalesReturnApplyActivity. The
                // return screen is started with request code 1 so that coming back reloads this
                // order.
                if ("查看详情".equals(btnSalesReturn.getText().toString().trim())){
                    Intent intent3 = new Intent(mActivity, RefundProgressActivity.class);
                    intent3.putExtra("id", id);
                    startActivity(intent3);
                }else if ("申请退货".equals(btnSalesReturn.getText().toString().trim())){
                    Intent intent4 = new Intent(mActivity, SalesReturnApplyActivity.class);
                    intent4.putExtra("bean", bean);
                    startActivityForResult(intent4,1);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads the details whatever the result code. Code 2 comes from the
        // SendGoodsActivity launch in initHttpWarehouse and closes this screen.
        if (requestCode == 1){
            initHttp();
        }
        if (requestCode == 2) {
            finish();
        }
    }

    //获取详情数据
    private void initHttp() {
        // Sends a GET with the session token and order id. Only status 1 changes the screen; any
        // other status besides 401 leaves it as it was.
        loading.show();
        OkHttpUtils.get()
                .url("https://203.0.113.10/admin/v2/order/info")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loading.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loading.dismiss();
                JSONObject jsonObject = null;
                // A body that is not JSON is logged and dropped; the HUD has already been
                // dismissed.
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                if (jsonObject.optInt("status") == 1) {
                    // The whole response is parsed again as a GoodsDetailBean; jsonObject is used
                    // only to read the status.
                    bean = new Gson().fromJson(response, GoodsDetailBean.class);
                    mData.clear();
                    txtName.setText(AppUtils.isEmptyValue(bean.getData().getConsignee()));
                    txtPhone.setText(AppUtils.isEmptyValue(bean.getData().getMobile()));
                    txtAddress.setText(AppUtils.isEmptyValue(bean.getData().getAddressDetail()));
                    // Appending "" turns each price getter's value into a string before
                    // AppUtils.isEmptyValue, so a value of 12.5 shows as "¥12.5".
                    txtGoodsAllPrice.setText("¥" + AppUtils.isEmptyValue(bean.getData().getGoodsPrice() + ""));
                    txtFreightPrice.setText("¥" + AppUtils.isEmptyValue(bean.getData().getFreightPrice() + ""));
                    txtOrderAllPrice.setText("¥" + AppUtils.isEmptyValue(bean.getData().getOrderPrice() + ""));
                    txtCouponDiscounts.setText("¥" + AppUtils.isEmptyValue(bean.getData().getCouponPrice() + ""));
                    txtVipDiscounts.setText("¥" + AppUtils.isEmptyValue(bean.getData().getVipDiscounts() + ""));
                    txtPrice.setText("¥" + AppUtils.isEmptyValue(bean.getData().getActualPrice() + ""));
                    txtOrderNumber.setText(AppUtils.isEmptyValue(bean.getData().getOrderSn()));
                    // Only pay types 1, 2, 5, 6 and 7 have a label; any other value leaves
                    // whatever txtPayType showed before.
                    if (bean.getData().getPayType() == 1){
                        txtPayType.setText("微信支付");
                    }else if (bean.getData().getPayType() == 2){
                        txtPayType.setText("支付宝支付");
                    }else if (bean.getData().getPayType() == 5) {
                        txtPayType.setText("余额支付");
                    }else if (bean.getData().getPayType() == 6) {
                        txtPayType.setText("充值卡");
                    }else if (bean.getData().getPayType() == 7) {
                        txtPayType.setText("授信卡");
                    }
                    txtDealNumber.setText(AppUtils.isEmptyValue(bean.getData().getPayNumber() + ""));
                    txtOrderTime.setText(MyDateUtils.getDateTime3(bean.getData().getAddTime()));
                    txtPayTime.setText(MyDateUtils.getDateTime3(bean.getData().getPayTime()));
                    txtMemberNumber.setText(AppUtils.isEmptyValue(bean.getData().getUserId() + ""));
                    txtExpress.setText(AppUtils.isEmptyValue(bean.getData().getShippingName()));
                    txtExpressNumber.setText(AppUtils.isEmptyValue(bean.getData().getShippingNo()));

                    // The goods list is refilled only when the order has at least one item.
                    if (bean.getData().getOrderGoodsList() != null && bean.getData().getOrderGoodsList().size() != 0) {
                        mData.addAll(bean.getData().getOrderGoodsList());
                        mAdapter.notifyDataSetChanged();
                    }

                } else if (jsonObject.optInt("status") == 401) {
                    // Session expired: clears the token, the company id and the stored user, then
                    // passes the screen to removeAllActivityForLogon.
                    MyApplication.getInstance().setTokenID("");
                    MyApplication.companyId = "";
                    MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                    AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                }
            }
        });

    }

    // 确认收货接口
    public void initHttpConfirm() {
        // POSTs the token and order id. On status 1 it shows a toast, reports result code 1 to the
        // caller and closes the screen.
        loading.show();
        OkHttpUtils.post()
                .url("https://203.0.113.10/admin/v2/order/confirm")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loading.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loading.dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                if (jsonObject.optInt("status") == 1) {
                    toast("确认收货成功");
                    setResult(1);
                    finish();
                } else if (jsonObject.optInt("status") == 401) {
                    MyApplication.getInstance().setTokenID("");
                    MyApplication.companyId = "";
                    MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                    AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                }
            }
        });
    }


    //获取仓库列表
    private void initHttpWarehouse() {
        // Fetches every warehouse with just the token, shows no HUD and ignores errors. On status
        // 1 it opens SendGoodsActivity with the order id and the parsed warehouse list.
        OkHttpUtils.get()
                .url("https://203.0.113.10/admin/v2/warehouse/queryAll")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int ids) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                if (jsonObject.optInt("status") == 1) {
                    WarehouseBean warehouseBean = GsonUtils.fromJson(response, WarehouseBean.class);
                    Intent intent = new Intent(mActivity, SendGoodsActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("warehouseBean", warehouseBean);
                    // Request code 2 makes onActivityResult close this screen when
                    // SendGoodsActivity returns.
                    mActivity.startActivityForResult(intent, 2);
                } else if (jsonObject.optInt("status") == 401) {
                    MyApplication.getInstance().setTokenID("");
                    MyApplication.companyId = "";
                    MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                    AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                }
            }
        });
    }
}
