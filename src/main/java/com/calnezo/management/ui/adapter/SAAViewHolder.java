/*
 * Holds the views of one picture cell: a frame with the picture and its delete button, and a
 * separate add-photo image. ButterKnife looks them up from the item view when the holder is built.
 */
package com.calnezo.management.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnezo.management.R;

class SAAViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_picture_src)
    ImageView ivPictureSrc;
    @BindView(R.id.iv_delete_pic)
    ImageView ivDeletePic;
    @BindView(R.id.fl_pic_wrap)
    FrameLayout flPicWrap;
    @BindView(R.id.iv_get_photo)
    ImageView ivGetPhoto;

    public SAAViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
