/*
 * Holds the views of one customer row: avatar, name, phone and area, plus a contact section with
 * salesman name and visit time. ButterKnife fills the annotated fields in the constructor, so they
 * are ready as soon as an adapter creates the holder.
 */
package com.calnezo.management.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnezo.management.R;
import com.calnezo.management.view.XcroundRectImageView;

 class CManViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fields are not private because ButterKnife assigns them directly from its generated
     * binding.
     */
    @BindView(R.id.civ_user_icon)
    XcroundRectImageView civUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;

    @BindView(R.id.ll_contact_wrap)
    LinearLayout llContactWrap;
    @BindView(R.id.tv_salesman_name)
    TextView tvSalesmanName;
    @BindView(R.id.tv_visit_time)
    TextView tvVisitTime;

    public CManViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
