/*
 * Shows the goods of one order as a RecyclerView list. Each row is inflated from
 * item_orderdetail_rv_layout, wrapped in an ODViewHolder and filled from the OrderGoodsBean at the
 * same index. The status passed in at construction applies to every row and decides whether the
 * after-sale view stays visible.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.calnezo.management.R;
import com.calnezo.management.bean.OrderDetailBean;

import java.util.List;

public class OrderDetailRVAdapter extends RecyclerView.Adapter<ODViewHolder> {

    private Context context;
    private List<OrderDetailBean.DataBean.OrderGoodsBean> orderGoods;
    private int oStatus;

    public OrderDetailRVAdapter(Context context, List<OrderDetailBean.DataBean.OrderGoodsBean> orderGoods, int oStatus) {
        this.context = context;
        this.orderGoods = orderGoods;
        this.oStatus = oStatus;

    }

    @Override
    public ODViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root layout parameters from the XML, so full
        // width and content height are set here by hand.
        View view = View.inflate(context, R.layout.item_orderdetail_rv_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new ODViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ODViewHolder holder, final int position) {
        holder.ll_orderdetail_rv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Glide.with(context).load(orderGoods.get(position).getList_pic_url()).into(holder.iv_orderdetail_rv_icon);
        holder.tv_orderdetail_rv_name.setText(orderGoods.get(position).getGoods_name());
        // Joining the value to an empty string turns it into text before it reaches setText.
        holder.tv_orderdetail_rv_number.setText("" + orderGoods.get(position).getNumber());
        holder.tv_orderdetail_rv_money.setText("" + orderGoods.get(position).getRetail_price());
        holder.tv_orderdetail_rv_desc.setText(orderGoods.get(position).getGoods_specifition_name_value());

        // A status of 0 hides the after-sale view. Because oStatus is fixed for the whole adapter,
        // a recycled row never needs that view shown again.
        if (oStatus == 0) {
            holder.tv_orderdetail_rv_aftersale.setVisibility(View.GONE);
        } else {
            holder.tv_orderdetail_rv_aftersale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // orderGoods must not be null, since its size is read directly.
        return orderGoods.size();
    }
}
