/*
 * Fills the four view fields of an SPSViewHolder from a source view, and later sets them back to
 * null. The constructor looks up each id as a required view of the stated type. unbind must run
 * only once per binding, because it drops its target.
 */
package com.calnezo.management.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class SPSViewHolder_ViewBinding implements Unbinder {
    private SPSViewHolder target;

    @UiThread
    public SPSViewHolder_ViewBinding(SPSViewHolder target, View source) {
        this.target = target;

        // The quoted text names the field in the error that ButterKnife raises when the id is
        // missing or the view is not of the requested type.
        target.flPicWrap = Utils.findRequiredViewAsType(source, R.id.fl_pic_wrap, "field 'flPicWrap'", FrameLayout.class);
        target.ivPictureSrc = Utils.findRequiredViewAsType(source, R.id.iv_picture_src, "field 'ivPictureSrc'", ImageView.class);
        target.ivDeletePic = Utils.findRequiredViewAsType(source, R.id.iv_delete_pic, "field 'ivDeletePic'", ImageView.class);
        target.ivGetPhoto = Utils.findRequiredViewAsType(source, R.id.iv_get_photo, "field 'ivGetPhoto'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SPSViewHolder target = this.target;
        // A second unbind finds the target already null and throws, so each binding object can be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flPicWrap = null;
        target.ivPictureSrc = null;
        target.ivDeletePic = null;
        target.ivGetPhoto = null;
    }
}
