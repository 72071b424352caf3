/*
 * Lists commission records in one of two row layouts, chosen once for the whole adapter by
 * isNewOrder. New-order rows show buyer name, order total, order number, payment status and time.
 * The other rows show total, earned and pending commission. Both layouts sit in one item view, and
 * the one not in use is hidden on every bind.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calnezo.management.R;
import com.calnezo.management.bean.DeductBean;
import com.calnezo.management.utils.Utils;

import java.util.List;

public class MDeductRVAdapter extends RecyclerView.Adapter<MDeuctViewHolder> {
    private Context context;
    private List<DeductBean.DataBean.ListBean> datas;
    private boolean isNewOrder;

    public MDeductRVAdapter(Context context, List<DeductBean.DataBean.ListBean> datas, boolean isNewOrder) {
        this.datas = datas;
        this.context = context;
        this.isNewOrder = isNewOrder;
    }

    @Override
    public MDeuctViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_mdeduct_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new MDeuctViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MDeuctViewHolder holder, int position) {
        DeductBean.DataBean.ListBean dataBean = datas.get(position);
        // Each branch shows its own container and hides the other, so only one block of the shared
        // row layout is visible.
        if (isNewOrder) {
            holder.llAwardWrapNew.setVisibility(View.VISIBLE);
            holder.llAwardWrap.setVisibility(View.GONE);

            holder.tvNameNew.setText(dataBean.getUName());
            holder.tvTotalOrder.setText("￥" + dataBean.getOrderAmount());//订单总价
            holder.tvOrderNumNew.setText("订单号：" + dataBean.getOrderSn());
            // Status 200 maps to 已付款 and 300 to 待收货. Any other code shows 未知状态.
            holder.tv_payment_new_status.setText(dataBean.getOrderStatus()==200 ? "已付款" : (dataBean.getOrderStatus()==300? "待收货" : "未知状态"));
            // The award time is a millisecond-count string parsed to long before formatting, and a
            // non-numeric value throws NumberFormatException.
            holder.tvDateNew.setText(Utils.getDateNYRSF(Long.parseLong(dataBean.getAwardTime())));
        } else {
            holder.llAwardWrapNew.setVisibility(View.GONE);
            holder.llAwardWrap.setVisibility(View.VISIBLE);

            holder.tvName.setText(dataBean.getUName());
            holder.tvOrderNum.setText("订单号：" + dataBean.getOrderSn());
            holder.tvDate.setText(Utils.getDateNYRSF(Long.parseLong(dataBean.getAwardTime())));
            holder.tvTotalGold.setText("￥" + dataBean.getAwardAmount());//总提成
            holder.tvGetGold.setText("￥" + dataBean.getInAwardAmount());//已获得提成
            // Pending award is total minus earned, e.g. 100.0 - 40.0 gives 60.0, rounded to the cent
            // so that no floating-point noise shows.
            double notGetAwardAmount = Math.round((dataBean.getAwardAmount()-dataBean.getInAwardAmount()) * 100) / 100.0;
            holder.tvNotGetGold.setText("￥" + notGetAwardAmount);//未获得提成
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
