/*
 * Fills a VisitRecordFragment's ViewPager and SlidingTabLayout fields by id and clears both on
 * unbind; there are no click handlers.
 */
package com.calnezo.management.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import com.flyco.tablayout.SlidingTabLayout;

public class VisitRecordFragment_ViewBinding implements Unbinder {
  private VisitRecordFragment target;

  @UiThread
  public VisitRecordFragment_ViewBinding(VisitRecordFragment target, View source) {
    this.target = target;

    // The pager id is vp_orde. A layout that renames it makes this throw IllegalStateException
    // naming mViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_orde, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
