/*
 * Caches the contact row's container, avatar and name and phone text views, each found once by id
 * in the constructor, so binding code can set them without repeated lookups.
 */
package com.calnezo.management.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnezo.management.R;
import com.calnezo.management.view.XcroundRectImageView;

public class ContactHolder extends RecyclerView.ViewHolder{
    public final LinearLayout layout_contact;
    public final XcroundRectImageView iv_header;
    public final TextView tv_name;
    public final TextView tv_phone;
    public ContactHolder(View itemView) {
        super(itemView);
        // Each cast assumes the layout's view class, and a mismatch throws ClassCastException when
        // the holder is built.
        this.layout_contact= (LinearLayout) itemView.findViewById(R.id.layout_contact);
        this.iv_header = (XcroundRectImageView) itemView.findViewById(R.id.img_head);
        this.tv_name= (TextView) itemView.findViewById(R.id.txt_name);
        this.tv_phone= (TextView) itemView.findViewById(R.id.txt_phone);

    }
}
