package com.calnezo.management.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 加载网络图片
 */
public class GlideUtils {

    /**
     * 用控件自身的 Context 加载
     */
    public static void load(String url, ImageView view) {
        load(view.getContext(), url, view);
    }

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .into(view);
    }
}
