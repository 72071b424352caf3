/*
 * Holds the views of one order-goods row. They are looked up once when the holder is created, so
 * OrderDetailRVAdapter can fill and recycle them without searching the layout again on each bind.
 */
package com.calnezo.management.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnezo.management.R;

/**
 * The fields are package-private and are read directly by OrderDetailRVAdapter in the same
 * package.
 */
class ODViewHolder extends RecyclerView.ViewHolder {
    LinearLayout ll_orderdetail_rv_click;
    TextView tv_orderdetail_rv_aftersale;
    ImageView iv_orderdetail_rv_icon;
    TextView tv_orderdetail_rv_name;
    TextView tv_orderdetail_rv_desc;
    TextView tv_orderdetail_rv_money;
    TextView tv_orderdetail_rv_number;

    public ODViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id that is not in item_orderdetail_rv_layout, and that
        // only surfaces later as a NullPointerException when the adapter touches the field.
        ll_orderdetail_rv_click = (LinearLayout) itemView.findViewById(R.id.ll_orderdetail_rv_click);
        tv_orderdetail_rv_aftersale = (TextView) itemView.findViewById(R.id.tv_orderdetail_rv_aftersale);
        iv_orderdetail_rv_icon = (ImageView) itemView.findViewById(R.id.iv_orderdetail_rv_icon);
        tv_orderdetail_rv_name = (TextView) itemView.findViewById(R.id.tv_orderdetail_rv_name);
        tv_orderdetail_rv_desc = (TextView) itemView.findViewById(R.id.tv_orderdetail_rv_desc);
        tv_orderdetail_rv_money = (TextView) itemView.findViewById(R.id.tv_orderdetail_rv_money);
        tv_orderdetail_rv_number = (TextView) itemView.findViewById(R.id.tv_orderdetail_rv_number);
    }
}
