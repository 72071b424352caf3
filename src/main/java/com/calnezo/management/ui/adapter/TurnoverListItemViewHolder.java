/*
 * Holds the views of one goods line in an order. They are found by id once, when the holder is
 * built, so TurnoverListItemAdapter can fill them on each bind without looking them up again.
 */
package com.calnezo.management.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnezo.management.R;

class TurnoverListItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter sets this row container's click listener to open the order detail.
     */
    LinearLayout ll_f_orderlist_rv_click;
    ImageView iv_f_orderlist_rv_icon;
    TextView
            tv_f_orderlist_rv_name,tv_f_orderlist_rv_desc,tv_f_orderlist_rv_money,
            tv_f_orderlist_rv_number,tv_goods_status,tv_f_orderlist_rv_saleafter;
    public TurnoverListItemViewHolder(View itemView) {
        super(itemView);
        //itemView上的视图
        ll_f_orderlist_rv_click=(LinearLayout)itemView.findViewById(R.id.ll_f_orderlist_rv_click);
        // Each cast assumes item_turnover_list_item gives the id that widget type. A mismatch
        // throws ClassCastException when the holder is created.
        iv_f_orderlist_rv_icon=(ImageView)itemView.findViewById(R.id.iv_f_orderlist_rv_icon);
        tv_f_orderlist_rv_name=(TextView)itemView.findViewById(R.id.tv_f_orderlist_rv_name);
        tv_f_orderlist_rv_desc=(TextView)itemView.findViewById(R.id.tv_f_orderlist_rv_desc);
        tv_f_orderlist_rv_money=(TextView)itemView.findViewById(R.id.tv_f_orderlist_rv_money);
        tv_f_orderlist_rv_number=(TextView)itemView.findViewById(R.id.tv_f_orderlist_rv_number);
        tv_goods_status = (TextView) itemView.findViewById(R.id.tv_goods_status);
        tv_f_orderlist_rv_saleafter=(TextView)itemView.findViewById(R.id.tv_f_orderlist_rv_saleafter);
    }
}
