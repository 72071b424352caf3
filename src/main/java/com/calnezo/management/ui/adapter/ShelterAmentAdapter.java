/*
 * Shows picture cells backed by a list of image strings, where an empty string stands for the
 * add-photo slot. Tapping a picture or the add slot calls picImage on the hosting
 * ShelterAmentActivity with the cell's position, so the context must be that activity. The delete
 * button removes the string from the list passed in and tells the RecyclerView about the change.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.calnezo.management.R;
import com.calnezo.management.ui.activity.work.client.ShelterAmentActivity;

import java.util.List;

public class ShelterAmentAdapter extends RecyclerView.Adapter<SAAViewHolder> {
    private Context context;
    List<String> imgs;
    public ShelterAmentAdapter(Context context, List<String> imgs) {
        this.context=context;
        this.imgs=imgs;
    }
    @Override
    public SAAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is inflated without a parent, so layout params are set by hand to fill the
        // parent's width.
        View view = View.inflate(context, R.layout.item_sign_picture_layout, null);
        //设置布局参数
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new SAAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SAAViewHolder holder, final int position) {
        // Only an exact "" selects the add-photo view; any other string is loaded as a picture
        // through Glide.
        if("".equals(imgs.get(position))){
            holder.flPicWrap.setVisibility(View.GONE);
            holder.ivGetPhoto.setVisibility(View.VISIBLE);
        }else {
            holder.ivGetPhoto.setVisibility(View.GONE);
            holder.flPicWrap.setVisibility(View.VISIBLE);
            Glide.with(context).load(imgs.get(position)).into(holder.ivPictureSrc);
        }
        // The casts happen at click time, so a context of any other class fails with
        // ClassCastException only when a cell is tapped.
        holder.flPicWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ShelterAmentActivity)context).picImage(position);
            }
        });
        holder.ivGetPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ShelterAmentActivity)context).picImage(position);
            }
        });
        holder.ivDeletePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This removes from the caller's own list. Rebinding the whole remaining range
                // afterwards gives every cell listeners with its new position, since each listener
                // keeps the position from its last bind.
                imgs.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(0, imgs.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgs.size();
    }
}
