/*
 * Binds each order row with its order number, total, a nested list of the order's goods, a status
 * label and an action button, and sends the button's two network requests. The button text set
 * during binding also selects the action in the click handler, so the labels and the click checks
 * must stay in step. Both requests handle responses the same way: status 1 means success, status
 * 401 clears the saved login and calls removeAllActivityForLogon, and anything else is ignored.
 */
package com.calnezo.management.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.OrderListBean;
import com.calnezo.management.bean.WarehouseBean;
import com.calnezo.management.ui.activity.work.store.SendGoodsActivity;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.view.MyDividerItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListAdapter extends BaseRecycleAdapter<OrderListBean.OrderItemBean> {


    /**
     * Declared as Activity rather than Context because startActivityForResult is called on it; the
     * result for request code 2 arrives in that Activity's onActivityResult.
     */
    private Activity context;

    public OrderListAdapter(List<OrderListBean.OrderItemBean> datas, Activity context) {
        super(datas);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {

        holder.setText(R.id.txt_order_number, AppUtils.isEmptyValue(datas.get(position).getOrderSn()));

        TextView txt_status = holder.getView(R.id.txt_status);
        final RecyclerView recycler_view = holder.getView(R.id.recycler_view);

        holder.setText(R.id.txt_order_total_amount, "¥" + AppUtils.isEmptyValue("" + datas.get(position).getOrderPrice()));
        final TextView btn_order_status = holder.getView(R.id.btn_order_status);

        // A null or empty goods list clears the nested adapter, so a recycled row does not keep
        // showing the goods of the order it held before.
        if (datas.get(position).getOrderGoodsList() != null && datas.get(position).getOrderGoodsList().size() != 0) {

            // A new RefundApplyItemListAdapter is built on every bind for this row's goods.
            RefundApplyItemListAdapter mAdapter = new RefundApplyItemListAdapter(datas.get(position).getOrderGoodsList(), context);
            recycler_view.setLayoutManager(new LinearLayoutManager(context));
            if (recycler_view.getItemDecorationCount() == 0) {//复用的行已有分割线
                recycler_view.addItemDecoration(new MyDividerItemDecoration(context, LinearLayoutManager.VERTICAL));
            }
            recycler_view.setAdapter(mAdapter);
        } else {
            recycler_view.setAdapter(null);
        }
        if (datas.get(position).getOrderStatus() == 0) {//未付款
            txt_status.setText("未付款");

        } else if (datas.get(position).getOrderStatus() == 200) {//待发货
            // Only statuses 200 and 300 set the button text, and only those two make the button
            // visible below, so a visible button always carries one of the two labels checked on
            // click.
            btn_order_status.setText("发货");
            txt_status.setText("待发货");

        } else if (datas.get(position).getOrderStatus() == 300) {//已发货
            btn_order_status.setText("确认收货");
            txt_status.setText("已发货");

        } else if (datas.get(position).getOrderStatus() == 301) {//已完成
            txt_status.setText("已完成");

        } else if (datas.get(position).getOrderStatus() == 101) {//已取消
            txt_status.setText("已取消");
        } else if (datas.get(position).getOrderStatus() == 102) {//已删除
            txt_status.setText("已删除");
        } else if (datas.get(position).getOrderStatus() == 401) {//已退款
            txt_status.setText("已退款");
        } else if (datas.get(position).getOrderStatus() == 402) {//已退货
            txt_status.setText("已退货");
        } else if (datas.get(position).getOrderStatus() == -1) {//退款处理中
            txt_status.setText("退款处理中");
        } else if (datas.get(position).getOrderStatus() == 102) {//已删除
            txt_status.setText("已删除");
        }


        if (datas.get(position).getOrderStatus() == 200 || datas.get(position).getOrderStatus() == 300) {
            btn_order_status.setVisibility(View.VISIBLE);
        } else {
            btn_order_status.setVisibility(View.GONE);
        }

        // A listener is set on every bind and replaces the one from the row's previous use;
        // position is the value captured at bind time.
        btn_order_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed and compared with the exact strings set above, so changing
                // either label means changing it here too.
                if ("发货".equals(btn_order_status.getText().toString().trim())) {
                    initHttpWarehouse(position);
                } else if ("确认收货".equals(btn_order_status.getText().toString().trim())) {
                    initHttpConfirm(datas.get(position).getId(), position);
                }
            }
        });

    }


    /**
     * Loads all warehouses, then opens SendGoodsActivity for the order at position with that list
     * attached.
     */
    private void initHttpWarehouse(final int position) {
        OkHttpUtils.get()
                .url("https://203.0.113.10/admin/v2/warehouse/queryAll")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())

                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                // A body that is not valid JSON leaves jsonObject null, so the stack trace is
                // printed and the callback returns without any screen change.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    return;
                }

                // optInt returns 0 when status is missing or not numeric, so such a response
                // matches neither branch.
                if (jsonObject.optInt("status") == 1) {

                    // The whole response body is parsed into WarehouseBean and passed as an extra,
                    // which requires WarehouseBean to be Serializable or Parcelable for putExtra
                    // to accept it.
                    WarehouseBean warehouseBean = GsonUtils.fromJson(response, WarehouseBean.class);

                    Intent intent = new Intent(context, SendGoodsActivity.class);
                    intent.putExtra("id", "" + datas.get(position).getId());
                    intent.putExtra("warehouseBean", warehouseBean);
                    context.startActivityForResult(intent, 2);

                } else if (jsonObject.optInt("status") == 401) {//token失效，重新登陆
                    // Three copies of the login state are cleared: the application's token, the
                    // static companyId and the user entry saved through MySpUtisl. After that,
                    // removeAllActivityForLogon is called with the hosting Activity.
                    MyApplication.getInstance().setTokenID("");
                    MyApplication.companyId = "";
                    MySpUtisl.setUser(context, "userinfo", "user", "");
                    AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(context);
                }
            }
        });

    }

    /**
     * Posts the order id to the confirm endpoint. On status 1 it updates the row locally instead
     * of reloading the list.
     */
    public void initHttpConfirm(final int id, final int position) {

        OkHttpUtils.post()
                .url("https://203.0.113.10/admin/v2/order/confirm")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("id", "" + id)
                .build().execute(new StringCallback() {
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
                }
                if (jsonObject == null) {
                    return;
                }

                if (jsonObject.optInt("status") == 1) {
                    Toast.makeText(context, "确认收货成功", Toast.LENGTH_SHORT).show();
                    // For example, a row at status 300 becomes 301 here. After rebinding it shows
                    // 已完成 and its button is hidden, because 301 is outside the 200/300 visibility
                    // check.
                    datas.get(position).setOrderStatus(301);
                    // notifyDataSetChanged rebinds every row, not only the confirmed one.
                    OrderListAdapter.this.notifyDataSetChanged();

                } else if (jsonObject.optInt("status") == 401) {//token失效，重新登陆
                    MyApplication.getInstance().setTokenID("");
                    MyApplication.companyId = "";
                    MySpUtisl.setUser(context, "userinfo", "user", "");
                    AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(context);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_list;
    }
}
