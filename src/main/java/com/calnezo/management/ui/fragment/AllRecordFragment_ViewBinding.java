/*
 * Wires AllRecordFragment to its layout by finding the return image, the segment tab layout and
 * the ViewPager by id and storing them in the fragment's fields. It also routes clicks on the
 * return image to onClick through a debouncing listener. unbind clears these fields and the click
 * listener, and may be called only once.
 */
package com.calnezo.management.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.calnezo.management.R;

public class AllRecordFragment_ViewBinding implements Unbinder {
  private AllRecordFragment target;

  private View viewImgReturn;

  @UiThread
  public AllRecordFragment_ViewBinding(final AllRecordFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup; Butter Knife throws if the id is missing from the layout, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'onClick'");
    target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
    viewImgReturn = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tl1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl1'", SegmentTabLayout.class);
    target.vp_2 = Utils.findRequiredViewAsType(source, R.id.vp_2, "field 'vp_2'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllRecordFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding may be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tl1 = null;
    target.vp_2 = null;

    viewImgReturn.setOnClickListener(null);
    viewImgReturn = null;
  }
}
