/*
 * Caches the one image view of a photo row, so PictureRVAdapter can load an image into it and set
 * its click listener without searching the layout on each bind.
 */
package com.calnezo.management.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.calnezo.management.R;

class PictureViewHolder extends RecyclerView.ViewHolder {
    ImageView iv_picture_src;

    public PictureViewHolder(View itemView) {
        super(itemView);
        iv_picture_src = (ImageView) itemView.findViewById(R.id.iv_picture_src);
    }
}
