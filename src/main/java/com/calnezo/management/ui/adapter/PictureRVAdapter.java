/*
 * Shows a list of photos as tappable images. Tapping one opens PictureActivity with the whole list
 * under the extra tupian and the tapped index under weizhi.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.calnezo.management.R;
import com.calnezo.management.ui.activity.work.sign.PictureActivity;
import com.calnezo.management.view.UDsphoto;

import java.util.ArrayList;

public class PictureRVAdapter extends RecyclerView.Adapter<PictureViewHolder> {

    private Context context;
    private ArrayList<UDsphoto> imageList;

    public PictureRVAdapter(Context context, ArrayList<UDsphoto> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so explicit LayoutParams give it full width and
        // content height.
        View view = View.inflate(context, R.layout.item_picture_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new PictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, final int position) {
        Glide.with(context).load(imageList.get(position).getShopoluri()).into(holder.iv_picture_src);
        holder.iv_picture_src.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PictureActivity.class);
                // The whole ArrayList goes into the intent as a Serializable extra, so each
                // UDsphoto in it must be serializable for the intent to be delivered.
                intent.putExtra("tupian", imageList);
                intent.putExtra("weizhi", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list instead of throwing; for example, 3 photos give 3
        // rows.
        return (imageList != null && imageList.size() > 0) ? imageList.size() : 0;
    }
}
