/*
 * Assigns the holder's four view fields by id from the given root view and nulls them on unbind.
 * The target reference serves as the only "still bound" flag: once cleared, a further unbind
 * throws IllegalStateException.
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

public class FeedbackHolder_ViewBinding implements Unbinder {

    private FeedbackHolder target;

    @UiThread
    public FeedbackHolder_ViewBinding(FeedbackHolder target, View source) {
        this.target = target;

        // A missing id or a view of a different class fails the lookup with an error that names
        // the field.
        target.flPicWrap = Utils.findRequiredViewAsType(source, R.id.fl_pic_wrap, "field 'flPicWrap'", FrameLayout.class);
        target.ivPictureSrc = Utils.findRequiredViewAsType(source, R.id.iv_picture_src, "field 'ivPictureSrc'", ImageView.class);
        target.ivDeletePic = Utils.findRequiredViewAsType(source, R.id.iv_delete_pic, "field 'ivDeletePic'", ImageView.class);
        target.ivGetPhoto = Utils.findRequiredViewAsType(source, R.id.iv_get_photo, "field 'ivGetPhoto'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local first, so clearing this.target still leaves a reference
        // for resetting the holder's fields.
        FeedbackHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flPicWrap = null;
        target.ivPictureSrc = null;
        target.ivDeletePic = null;
        target.ivGetPhoto = null;
    }
}
