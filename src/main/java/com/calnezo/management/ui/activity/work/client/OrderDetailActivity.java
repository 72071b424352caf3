/*
 * Shows one order's details and lets the user cancel it. onCreate reads orderId from the intent,
 * binds the views, then requests the order over HTTP. A successful response is parsed into
 * orderDetailBean and signalled to the handler as message 0. The handler fills the text fields and
 * the goods list, then maps order_status onto one of the header states through initData.
 * orderDetailBean is shared by the callback, the handler and initData, so it must be set before
 * either of the last two reads it; the cancel path posts the user's reason through netCancelOrder
 * and closes the screen on success.
 */
package com.calnezo.management.ui.activity.work.client;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnezo.management.R;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.CancelOrderInterface;
import com.calnezo.management.bean.OrderDetailBean;
import com.calnezo.management.ui.adapter.OrderDetailRVAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.GridDivider;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends AppCompatActivity implements View.OnClickListener, CancelOrderInterface {


    private ImageView iv_orderdetail_back;
    private ImageView iv_orderdetail_gonetip;
    private ImageView iv_orderdetail_stateicon;
    private RecyclerView rv_orderdetail_list;
    private TextView tv_orderdetail_cancelorder;
    private TextView tv_orderdetail_topay;
    private TextView tv_orderdetail_statename;
    private TextView tv_orderdetail_phone;
    private TextView tv_orderdetail_name;
    private TextView tv_orderdetail_address;
    private TextView tv_orderdetail_ordermoney;
    private TextView tv_orderdetail_sendmoney;
    private TextView tv_orderdetail_totalmoney;
    private TextView tv_orderdetail_oredertime;
    private TextView tv_orderdetail_oredercode;
    private LinearLayout ll_orderdetail_tip;
    /**
     * Null until the first successful detail response; the handler and initData dereference it
     * without checks.
     */
    private OrderDetailBean orderDetailBean;
    private OrderDetailRVAdapter adapter;
    /**
     * Set to -1 when the launching intent carries no "orderId" extra, and sent to the server
     * unchanged in both requests.
     */
    private int orderId;
    private TextView tv_orderdetail_paytype;
    private TextView tv_orderdetail_paytime;
    private LinearLayout ll_orderdetail_paytime_visible;
    private LinearLayout ll_orderdetail_paytype_visible;
    private TextView tv_orderdetail_goldmoney;
    /**
     * WAITPAY, WAITSENDGOODS and ISSENDGOODS double as indexes into icons and typeName, so
     * initData only accepts 0 to 2, the length of those arrays; RECEIVEGOODS, at 3, has no entry
     * in either.
     */
    public static final int WAITPAY = 0;
    public static final int WAITSENDGOODS = 1;
    public static final int ISSENDGOODS = 2;
    public static final int RECEIVEGOODS = 3;
    /**
     * Parallel to typeName: the same index picks the header icon and its label.
     */
    private int[] icons = new int[]{R.drawable.waitpay_icon_white, R.drawable.waitsend_icon_white, R.drawable.sendcar_icon_white};
    private String[] typeName = new String[]{"待付款", "待发货", "待收货"};

    /**
     * The only message handled is 0, sent after orderDetailBean is assigned; it turns the parsed
     * order into screen content.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Status codes map to header states as follows: 0 to WAITPAY, 300 to
                    // ISSENDGOODS, and 200, 201 or 501 to WAITSENDGOODS; 301 and any other code
                    // leave the header as the layout defines it.
                    int oStatus = orderDetailBean.getData().getOrderInfo().getOrder_status();
                    tv_orderdetail_name.setText(orderDetailBean.getData().getOrderInfo().getConsignee());
                    tv_orderdetail_phone.setText(orderDetailBean.getData().getOrderInfo().getMobile());
                    // The address parts are joined with no separator, so province, city, district
                    // and street run together in one string.
                    tv_orderdetail_address.setText(
                            orderDetailBean.getData().getOrderInfo().getProvince() +
                                    orderDetailBean.getData().getOrderInfo().getCity() +
                                    orderDetailBean.getData().getOrderInfo().getDistrict() +
                                    orderDetailBean.getData().getOrderInfo().getAddress()

                    );
                    // Prefixing with "" hands setText a String, so the value is shown as text
                    // whatever numeric type the getter returns.
                    tv_orderdetail_ordermoney.setText("" + orderDetailBean.getData().getOrderInfo().getGoods_price());
                    tv_orderdetail_goldmoney.setText("" + orderDetailBean.getData().getOrderInfo().getGold_money());
                    tv_orderdetail_totalmoney.setText("" + orderDetailBean.getData().getOrderInfo().getActual_price());
                    tv_orderdetail_sendmoney.setText("" + orderDetailBean.getData().getOrderInfo().getFreight_price());
                    tv_orderdetail_oredercode.setText(orderDetailBean.getData().getOrderInfo().getOrder_sn());
                    tv_orderdetail_oredertime.setText(orderDetailBean.getData().getOrderInfo().getAdd_time());

                    // A new adapter is built on every message 0; it also receives the raw status
                    // code, not the WAITPAY-style constant.
                    adapter = new OrderDetailRVAdapter(OrderDetailActivity.this, orderDetailBean.getData().getOrderGoods(), oStatus);
                    rv_orderdetail_list.setAdapter(adapter);

                    if (oStatus == 0) {
                        tv_orderdetail_topay.setVisibility(View.VISIBLE);
                        // Example: status 0 shows the pay button here, then initData(0) hides the
                        // pay-time and pay-type rows and shows the cancel button.
                        initData(WAITPAY);

                    } else if (oStatus == 300) {
                        initData(ISSENDGOODS);

                    } else if (oStatus == 301) {

                    } else if (oStatus == 200 || oStatus == 201 || oStatus == 501) {
                        initData(WAITSENDGOODS);
                    }

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        getSupportActionBar().hide();
        orderId = getIntent().getIntExtra("orderId", -1);
        AppDavikActivityMgr.getScreenManager().addActivity(this);
        initView();
        netGetOrderDetail();
    }


    /**
     * Sets the header icon and label from the state index, then adjusts the payment rows. It reads
     * orderDetailBean, so it may only run after a successful detail response.
     */
    private void initData(int infoType) {
        iv_orderdetail_stateicon.setImageResource(icons[infoType]);
        tv_orderdetail_statename.setText(typeName[infoType]);

        switch (infoType) {
            case WAITPAY:
                ll_orderdetail_paytime_visible.setVisibility(View.GONE);
                ll_orderdetail_paytype_visible.setVisibility(View.GONE);
                tv_orderdetail_cancelorder.setVisibility(View.VISIBLE);
                break;

            case WAITSENDGOODS:
            case ISSENDGOODS:
                tv_orderdetail_topay.setVisibility(View.GONE);
                if (orderDetailBean.getData().getOrderInfo().getPay_type() == null) {
                    // A null pay type falls back to a fixed placeholder; a null pay time leaves
                    // the layout's default text in place.
                    tv_orderdetail_paytype.setText("未知类型");
                } else {
                    tv_orderdetail_paytype.setText(orderDetailBean.getData().getOrderInfo().getPay_type());
                }
                if (orderDetailBean.getData().getOrderInfo().getPay_time() != null) {
                    tv_orderdetail_paytime.setText(orderDetailBean.getData().getOrderInfo().getPay_time().toString());
                }

                break;

        }
    }

    /**
     * Looks up every view and wires clicks to this activity. It must run before netGetOrderDetail,
     * because the handler writes into these fields.
     */
    private void initView() {


        tv_orderdetail_goldmoney = (TextView) findViewById(R.id.tv_orderdetail_goldmoney);

        tv_orderdetail_paytype = (TextView) findViewById(R.id.tv_orderdetail_paytype);

        tv_orderdetail_paytime = (TextView) findViewById(R.id.tv_orderdetail_paytime);

        tv_orderdetail_oredertime = (TextView) findViewById(R.id.tv_orderdetail_oredertime);

        tv_orderdetail_oredercode = (TextView) findViewById(R.id.tv_orderdetail_oredercode);

        tv_orderdetail_totalmoney = (TextView) findViewById(R.id.tv_orderdetail_totalmoney);

        tv_orderdetail_sendmoney = (TextView) findViewById(R.id.tv_orderdetail_sendmoney);

        tv_orderdetail_ordermoney = (TextView) findViewById(R.id.tv_orderdetail_ordermoney);

        tv_orderdetail_address = (TextView) findViewById(R.id.tv_orderdetail_address);

        tv_orderdetail_phone = (TextView) findViewById(R.id.tv_orderdetail_phone);

        tv_orderdetail_name = (TextView) findViewById(R.id.tv_orderdetail_name);

        tv_orderdetail_cancelorder = (TextView) findViewById(R.id.tv_orderdetail_cancelorder);
        tv_orderdetail_cancelorder.setOnClickListener(this);

        iv_orderdetail_gonetip = (ImageView) findViewById(R.id.iv_orderdetail_gonetip);
        iv_orderdetail_gonetip.setOnClickListener(this);

        ll_orderdetail_tip = (LinearLayout) findViewById(R.id.ll_orderdetail_tip);

        tv_orderdetail_topay = (TextView) findViewById(R.id.tv_orderdetail_topay);
        tv_orderdetail_topay.setOnClickListener(this);

        ll_orderdetail_paytype_visible = (LinearLayout) findViewById(R.id.ll_orderdetail_paytype_visible);

        ll_orderdetail_paytime_visible = (LinearLayout) findViewById(R.id.ll_orderdetail_paytime_visible);

        iv_orderdetail_stateicon = (ImageView) findViewById(R.id.iv_orderdetail_stateicon);

        tv_orderdetail_statename = (TextView) findViewById(R.id.tv_orderdetail_statename);

        rv_orderdetail_list = (RecyclerView) findViewById(R.id.rv_orderdetail_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrderDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        rv_orderdetail_list.setLayoutManager(linearLayoutManager);
        // The divider uses R.color.line, read through the Resources object.
        rv_orderdetail_list.addItemDecoration(new GridDivider(this, linearLayoutManager.VERTICAL, getResources().getColor(R.color.line)));
        // These settings make the list stay out of nested scrolling and stop it taking focus;
        // setHasFixedSize tells RecyclerView that content changes do not alter the list's own
        // size.
        rv_orderdetail_list.setNestedScrollingEnabled(false);
        rv_orderdetail_list.setHasFixedSize(true);
        rv_orderdetail_list.setFocusable(false);

        iv_orderdetail_back = (ImageView) findViewById(R.id.iv_orderdetail_back);
        iv_orderdetail_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view.
        switch (v.getId()) {
            case R.id.iv_orderdetail_back:
                finish();

                break;
            case R.id.iv_orderdetail_gonetip:
                ll_orderdetail_tip.setVisibility(View.GONE);
                break;

            // The global refresh flag is raised as soon as the cancel flow starts, before any
            // server reply. The activity is passed both as the Context and as the
            // CancelOrderInterface, with position 0.
            case R.id.tv_orderdetail_cancelorder:
                /**刷新订单*/
                MyApplication.toRefrenshOrder = true;
                Utils.getCancelResult(this, this, 0);

                break;
        }
    }

    /**
     * Sends a GET with the token and orderId as request parameters. A network error is ignored, so
     * the screen keeps its layout defaults.
     */
    public void netGetOrderDetail() {
        OkHttpUtils.get()
                .url("https://203.0.113.10/api/v2/order/detail")
                .addParams("X-Nideshop-Token", MyApplication.getInstance().getTokenID())
                .addParams("orderId", orderId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            // The contains check is needed because optInt returns 0 when the key
                            // is missing; without it, a body with no "errno" would pass as
                            // success.
                            if (response.contains("errno") && jsonObject.optInt("errno") == 0) {
                                Type type = new TypeToken<OrderDetailBean>() {
                                }.getType();
                                orderDetailBean = new Gson().fromJson(response, type);
                                // The views are filled by the handler instead of in this callback;
                                // only the parsed bean is handed over.
                                handler.sendEmptyMessage(0);
                            } else if (jsonObject.optInt("errno") == 401) {
                                // On errno 401 the token, the company id and the stored user are
                                // cleared, but this screen stays open.
                                Toast.makeText(OrderDetailActivity.this, "请重新登录!", Toast.LENGTH_SHORT).show();
                                MyApplication.getInstance().setTokenID("");
                                MyApplication.companyId = "";
                                MySpUtisl.setUser(OrderDetailActivity.this, "userinfo", "user", "");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts the cancellation for this orderId, sending info as "explain"; position is not used.
     */
    @Override
    public void netCancelOrder(String info, int position) {
        OkHttpUtils.post()
                .url("https://203.0.113.10/api/v2/order/cancelOrder")
                .addParams("X-Nideshop-Token", MyApplication.getInstance().getTokenID())
                .addParams("orderId", orderId + "")
                .addParams("explain", info)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(OrderDetailActivity.this, "连接服务器异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            if (response.contains("errno") && jsonObject.optInt("errno") == 0) {
                                Toast.makeText(OrderDetailActivity.this, "取消订单成功", Toast.LENGTH_SHORT).show();
                                // On success the detail screen closes immediately after the toast.
                                finish();
                            } else if (jsonObject.optInt("errno") == 401) {
                                Toast.makeText(OrderDetailActivity.this, "请重新登录!", Toast.LENGTH_SHORT).show();
                                MyApplication.getInstance().setTokenID("");
                                MyApplication.companyId = "";
                                MySpUtisl.setUser(OrderDetailActivity.this, "userinfo", "user", "");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
