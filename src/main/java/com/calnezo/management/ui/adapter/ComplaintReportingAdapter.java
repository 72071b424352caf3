/*
 * Shows the complaint's picked images as a list of cells, where an empty string in the list stands
 * for an "add photo" slot instead of an image. Each cell is bound by its position in the list.
 * Tapping a cell, filled or empty, passes that position to the hosting
 * ComplaintReportingActivity's showChoosePicDialog. Tapping delete removes the entry from the same
 * list the activity handed in, so the activity and the adapter share one list. The context must be
 * that activity, because the click handlers cast it.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.calnezo.management.R;
import com.calnezo.management.ui.activity.mys.ComplaintReportingActivity;

import java.util.List;

public class ComplaintReportingAdapter extends RecyclerView.Adapter<ComplaintReportingHolder> {
    private Context context;
    List<String> imgs;

    public ComplaintReportingAdapter(Context context, List<String> imgs) {
        this.context = context;
        this.imgs = imgs;
    }

    @Override
    public ComplaintReportingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's own size parameters, so the next
        // line sets full width and content height itself.
        View view = View.inflate(context, R.layout.item_sign_picture_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ComplaintReportingHolder(view);
    }

    @Override
    public void onBindViewHolder(ComplaintReportingHolder holder, final int position) {
        // An empty string selects the placeholder: the picture frame is hidden and the get-photo
        // icon is shown. Any other value is loaded with Glide as an image path or URL.
        if ("".equals(imgs.get(position))) {
            holder.flPicWrap.setVisibility(View.GONE);
            holder.ivGetPhoto.setVisibility(View.VISIBLE);
        } else {
            holder.ivGetPhoto.setVisibility(View.GONE);
            holder.flPicWrap.setVisibility(View.VISIBLE);
            Glide.with(context).load(imgs.get(position)).into(holder.ivPictureSrc);
        }

        // Both views report the same position, so the activity works out from the entry at that
        // index whether to add a picture or replace one.
        holder.flPicWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ComplaintReportingActivity) context).showChoosePicDialog(position);
            }
        });
        holder.ivGetPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ComplaintReportingActivity) context).showChoosePicDialog(position);
            }
        });
        holder.ivDeletePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This changes the caller's list directly. Rebinding the whole remaining range
                // afterwards makes every holder capture its new position, e.g. after index 1 of 3
                // is removed, the old index 2 is rebound as 1.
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
