package com.calnezo.management.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnezo.management.R;

/**
 * Holds the four views of one picture cell, looked up by id through ButterKnife.bind in the
 * constructor. The adapter reads these package-visible fields directly, so they are filled before
 * any onBindViewHolder call.
 */
class ComplaintReportingHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.fl_pic_wrap)
    FrameLayout flPicWrap;
    @BindView(R.id.iv_picture_src)
    ImageView ivPictureSrc;
    @BindView(R.id.iv_delete_pic)
    ImageView ivDeletePic;
    @BindView(R.id.iv_get_photo)
    ImageView ivGetPhoto;
    public ComplaintReportingHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
