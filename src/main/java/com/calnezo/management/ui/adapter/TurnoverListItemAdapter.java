/*
 * Binds the goods lines of one order inside an order row of TurnoverListAdapter. Each line shows
 * the price, name, quantity, spec text, a picture loaded by Glide and a refund label. Tapping any
 * line opens OrderDetailActivity for the whole order, using the id passed to the constructor.
 */
package com.calnezo.management.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.calnezo.management.R;
import com.calnezo.management.bean.TunoverListBean;
import com.calnezo.management.ui.activity.work.client.OrderDetailActivity;

import java.util.List;

public class TurnoverListItemAdapter extends RecyclerView.Adapter<TurnoverListItemViewHolder> {
    private List<TunoverListBean.DataBean.ItemBean> goodsList;
    private Context context;
    /**
     * All lines of this adapter share this order id, which is sent as the "orderId" extra.
     */
    private int orderId;
    public TurnoverListItemAdapter(Context context, List<TunoverListBean.DataBean.ItemBean> goodsList,int orderId) {
        this.goodsList = goodsList;
        this.context = context;
        this.orderId = orderId;
    }

    @Override
    public TurnoverListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.item_turnover_list_item,null);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(linearParams);
        return new TurnoverListItemViewHolder(view);
    }
    @Override
    public void onBindViewHolder(TurnoverListItemViewHolder holder, int position) {
        // Numbers are joined to an empty string before they are set as text. An int passed
        // straight to setText would be read as a string resource id.
        holder.tv_f_orderlist_rv_money.setText(""+ goodsList.get(position).getRetail_price());
        holder.tv_f_orderlist_rv_name.setText(goodsList.get(position).getGoods_name());
        holder.tv_f_orderlist_rv_number.setText(""+ goodsList.get(position).getNumber());
        holder.tv_f_orderlist_rv_desc.setText(goodsList.get(position).getGoods_specifition_name_value());
        Glide.with(context).load(goodsList.get(position).getList_pic_url()).into(holder.iv_f_orderlist_rv_icon);
        holder.ll_f_orderlist_rv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity here, so this adapter must be created with an
                // activity context.
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
                ((Activity)context).startActivity(intent);
            }
        });


        // Refund codes 2, 10 and 20 each have their own label, and codes 11 and 21 share one. Any
        // other code sets empty text, so a recycled holder drops the label of its previous line.
        switch(goodsList.get(position).getRefund())
        {
            case 2://退货商品
                holder.tv_goods_status.setText("退货商品");
                break;
            case 10://取消处理进行中
                holder.tv_goods_status.setText("取消处理进行中");
                break;
            case 11://已退款
            case 21://已退款
                holder.tv_goods_status.setText("已退款");
                break;
            case 20://退货处理进行中
                holder.tv_goods_status.setText("退货处理进行中");
                break;
            default:
                holder.tv_goods_status.setText("");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }
}
