/*
 * Ships an order. It loads the order's goods and prices from the order info endpoint and loads the
 * shipping companies for a picker. It then posts the chosen company, the tracking number and
 * per-item send data to the send endpoint. The two GET requests start together in initView and
 * fill separate state: mData for the adapter and shippingCompanies for the action sheet, with no
 * ordering between them. The picker stores the chosen company's id in shippingId, and the OK
 * handler requires that id and a tracking number before it builds the request map. Success returns
 * result code 1, and a 401 on any request clears the login.
 */
package com.calnezo.management.ui.activity.work.store;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.GoodsBean;
import com.calnezo.management.bean.GoodsDetailBean;
import com.calnezo.management.bean.WarehouseBean;
import com.calnezo.management.ui.adapter.SendGoodsListAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.view.MyDividerItemDecoration;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SendGoodsActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.btn_select_kuaidi_name)
    LinearLayout btnSelectKuaidiName;
    @BindView(R.id.txt_kuaidi_name)
    TextView txtKuaidiName;
    @BindView(R.id.txt_kuaidi_number)
    EditText txtKuaidiNumber;
    @BindView(R.id.txt_freight_price)
    TextView txtFreightPrice;
    @BindView(R.id.txt_discounts_price)
    TextView txtDiscountsPrice;
    @BindView(R.id.txt_all_price)
    TextView txtAllPrice;

    /**
     * Renders mData together with the warehouse list from the intent; each item's
     * SendOrderGoodsBean is what the OK handler later collects.
     */
    private SendGoodsListAdapter mAdapter;
    private List<GoodsDetailBean.DataBean.DataItemBean> mData = new ArrayList<>();
    private KProgressHUD loading;
    /**
     * Order id from the "id" extra, used both to load the order and as the id in the send request.
     */
    private String id = "";
    /**
     * Request body, reused between taps; goodsList is written only when at least one item
     * qualifies.
     */
    private Map<String, Object> map = new HashMap<>();
    private GoodsDetailBean bean;
    /**
     * Rebuilt on each OK tap; once written, the map holds a reference to this same list object.
     */
    private List<GoodsDetailBean.DataBean.DataItemBean.SendOrderGoodsBean> sendOrderGoods = new ArrayList<>();
    /**
     * Filled by initHttpKuaidi; its order defines the positions shown in the company picker.
     */
    private List<GoodsBean.GoodsItemBean> shippingCompanies = new ArrayList<>();
    /**
     * Empty until a company is picked, and while empty the OK handler refuses to send.
     */
    private String shippingId = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_send_goods_datail;
    }

    @Override
    protected void initData() {
        initTitle("发货");
    }

    @Override
    protected void initView() {
        // Panning keeps the tracking number field visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        loading = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("拼命加载中")
                .setDimAmount(0.5f);
        id = getIntent().getStringExtra("id");
        // The warehouse data must be present in the intent, because it is dereferenced immediately
        // below.
        WarehouseBean warehouseBean =  (WarehouseBean) getIntent().getSerializableExtra("warehouseBean");
        mAdapter = new SendGoodsListAdapter(mData, warehouseBean.getData(), mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        // Both requests run asynchronously and independently; only the order info request shows
        // the spinner.
        initHttpKuaidi();
        initHttp();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok, R.id.btn_select_kuaidi_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_ok:
                // Cleared first so repeated taps do not accumulate items from earlier attempts.
                sendOrderGoods.clear();
                if (TextUtils.isEmpty(shippingId)) {
                    toast("请选择快递公司");
                } else if (TextUtils.isEmpty(txtKuaidiNumber.getText().toString().trim())) {
                    toast("请填写快递单号");
                } else {
                    // With no loaded items, nothing is sent and no message is shown.
                    if (mData != null && mData.size() != 0) {
                        for (int i = 0; i < mData.size(); i++) {
                            // Items without send data, or whose warehouse id is -1, are skipped;
                            // for example, three items with warehouse ids 5, -1 and 7 yield a
                            // goodsList of two entries.
                            if (mData.get(i).getSendOrderGoodsBean() != null && mData.get(i).getSendOrderGoodsBean().getWarehouseId() != -1)
                                sendOrderGoods.add(mData.get(i).getSendOrderGoodsBean());
                        }
                        // If no item qualifies, goodsList is not written.
                        if (sendOrderGoods != null && sendOrderGoods.size() != 0) {
                            map.put("goodsList", sendOrderGoods);
                        }
                        map.put("id", id);
                        map.put("shippingId", shippingId);
                        // The tracking number is trimmed, matching the emptiness check above.
                        map.put("shippingNo",txtKuaidiNumber.getText().toString().trim());
                        initEditHttp();
                    }
                }
                break;
            case R.id.btn_select_kuaidi_name:
                initDialog();
                break;
        }
    }

    /**
     * 发货
     */
    public void initEditHttp() {
        loading.show();
        // The token travels in the query string and the map as a UTF-8 JSON body.
        String url = "https://203.0.113.10/admin/v2/order/sendGoods?TokenID=";
        OkHttpUtils
                .postString()
                .url(url + MyApplication.getInstance().getTokenID())
                .content(GsonUtils.toJson(map))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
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
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        String status = jsonObject.optString("status");
                        // The status is compared as a string, so a numeric 1 in the JSON also
                        // matches.
                        if ("1".equals(status)) {
                            toast("发货成功");
                            // Result code 1 tells the caller the shipment went through.
                            setResult(1);
                            finish();
                        } else {
                            toast(jsonObject.optString("message"));
                            // Any status other than success shows the server message; 401 also
                            // clears the token, company id and saved user and calls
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
     * Loads the order by id with the token as a query parameter, then fills the price labels and
     * replaces mData with the order's goods. Here the status is read as an int, and a 401 clears
     * the login without showing a message.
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
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        if (jsonObject.optInt("status") == 1) {
                            // The full response is parsed into GoodsDetailBean only after the
                            // status check, so error payloads are never mapped.
                            bean = new Gson().fromJson(response, GoodsDetailBean.class);
                            mData.clear();
                            // Each price is turned into text and passed through
                            // AppUtils.isEmptyValue before the unit or the prefix is added.
                            txtFreightPrice.setText(AppUtils.isEmptyValue(bean.getData().getFreightPrice() + "")+"元");
                            txtDiscountsPrice.setText(AppUtils.isEmptyValue(bean.getData().getTotalDiscounts() + "")+"元");
                            txtAllPrice.setText("总计：￥"+AppUtils.isEmptyValue(bean.getData().getOrderPrice()+""));
                            // Goods are copied into mData, the same list the adapter was built
                            // with, so notifyDataSetChanged is enough to redraw the rows.
                            if (bean.getData().getOrderGoodsList() != null && bean.getData().getOrderGoodsList().size() != 0) {
                                mData.addAll(bean.getData().getOrderGoodsList());
                                mAdapter.notifyDataSetChanged();
                            }

                        } else if (jsonObject.optInt("status") == 401) {
                            MyApplication.getInstance().setTokenID("");
                            MyApplication.companyId = "";
                            MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                            AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                        }
                    }
                });
    }

    /**
     * Fetches shipping companies without a spinner; network errors are ignored, so the picker
     * stays empty until a successful reply.
     */
    private void initHttpKuaidi() {
        OkHttpUtils
                .get()
                .url("https://203.0.113.10/admin/v2/order/queryShipping")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .build()
                .execute(new StringCallback() {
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
                        if (jsonObject.optInt("status") == 1) {
                            // Replaced in full on success; a reply with null or empty data leaves
                            // the list empty.
                            shippingCompanies.clear();
                            GoodsBean goodsBean = GsonUtils.fromJson(response, GoodsBean.class);
                            if (goodsBean.getData() != null && goodsBean.getData().size() != 0)
                                shippingCompanies.addAll(goodsBean.getData());
                        } else if (jsonObject.optInt("status") == 401) {
                            MyApplication.getInstance().setTokenID("");
                            MyApplication.companyId = "";
                            MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                            AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                        }
                    }
                });
    }

    /**
     * Builds the picker from whatever shippingCompanies holds when it is opened; if the companies
     * have not loaded yet, the sheet shows no items.
     */
    private void initDialog() {
        final String[] stringItems = new String[shippingCompanies.size()];
        for (int i = 0; i < shippingCompanies.size(); i++) {
            // Names are copied in list order, so a picked position indexes the same company in
            // shippingCompanies.
            stringItems[i] = shippingCompanies.get(i).getName();
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(mActivity, stringItems, null);
        dialog.title("请选择快递公司")//
                .titleTextSize_SP(14.5f)//
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtKuaidiName.setHint("");
                txtKuaidiName.setText(stringItems[position]);
                // The company id is stored as text; a non-empty shippingId is what lets the OK
                // handler go on to the tracking number check.
                shippingId = shippingCompanies.get(position).getId() + "";
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar icons, with fitsSystemWindows so content starts below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
    }
}
