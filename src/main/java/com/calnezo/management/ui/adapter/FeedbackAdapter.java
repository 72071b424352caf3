/*
 * Shows the feedback form's picked images, where an empty string entry stands for an "add photo"
 * slot. Tapping either the image frame or the placeholder hands the position to
 * FeedbackActivity.picImage. Delete removes the entry from the list shared with that activity. The
 * context must be a FeedbackActivity, because both click handlers cast it.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.calnezo.management.R;
import com.calnezo.management.ui.activity.mys.FeedbackActivity;

import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackHolder> {
    private Context context;
    List<String> imgs;

    public FeedbackAdapter(Context context, List<String> imgs) {
        this.context = context;
        this.imgs = imgs;
    }

    @Override
    public FeedbackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the inflated root carries no size parameters, so width and height
        // are set explicitly on the next line.
        View view = View.inflate(context, R.layout.item_sign_picture_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new FeedbackHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedbackHolder holder, final int position) {
        // An empty entry shows only the get-photo icon. Anything else hides the icon and loads the
        // value into the picture view with Glide.
        if ("".equals(imgs.get(position))) {
            holder.flPicWrap.setVisibility(View.GONE);
            holder.ivGetPhoto.setVisibility(View.VISIBLE);
        } else {
            holder.ivGetPhoto.setVisibility(View.GONE);
            holder.flPicWrap.setVisibility(View.VISIBLE);
            Glide.with(context).load(imgs.get(position)).into(holder.ivPictureSrc);
        }

        holder.flPicWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FeedbackActivity) context).picImage(position);
            }
        });
        holder.ivGetPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FeedbackActivity) context).picImage(position);
            }
        });
        holder.ivDeletePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's list shrinks in place. Rebinding positions 0 to the new size
                // afterwards refreshes the position each remaining holder's listeners captured,
                // e.g. removing index 0 of 2 rebinds the old index 1 as 0.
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
