/*
 * Binds the sign-in photo picker, where each string is an image path or an empty string that marks
 * the add-photo slot. A tap on a picture or on the add slot calls MSubmitSignInActivity.picImage
 * with the row position, so the context given to the constructor must be that activity. The delete
 * button removes entries from the caller's own list.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.calnezo.management.R;
import com.calnezo.management.ui.activity.work.sign.MSubmitSignInActivity;

import java.util.List;

/**
 * 签到页面的照片选择区
 */

public class SignPictureSelectRVAdapter extends RecyclerView.Adapter<SPSViewHolder> {
    private Context context;
    List<String> imgs;
    public SignPictureSelectRVAdapter(Context context, List<String> imgs) {
        this.context = context;
        this.imgs = imgs;
    }

    @Override
    public SPSViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_sign_picture_layout, null);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(linearParams);
        return new SPSViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SPSViewHolder holder, final int position) {
        // An empty string shows only the add-photo button. Any other value hides that button and
        // loads the picture with Glide.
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
                ((MSubmitSignInActivity)context).picImage(position);
            }
        });
        holder.ivGetPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MSubmitSignInActivity)context).picImage(position);
            }
        });
        holder.ivDeletePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole range is notified again because every listener keeps the position it
                // had at bind time. After row 1 of 3 is removed, the old row 2 must rebind so that
                // its listeners report position 1.
                imgs.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(0,imgs.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgs.size();
    }
}
