/*
 * Binds TurnoverActivity's sliding tab strip and view pager from its layout into the activity's
 * fields; unbind nulls both and can be called only once.
 */
package com.calnezo.management.ui.activity.work.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import com.flyco.tablayout.SlidingTabLayout;

public class TurnoverActivity_ViewBinding implements Unbinder {
  private TurnoverActivity target;

  @UiThread
  public TurnoverActivity_ViewBinding(TurnoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurnoverActivity_ViewBinding(TurnoverActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view is of another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // Uses the same ids, tab_layout and vp_orde, as VisitRecordActivity's binding, so both
    // activities' layouts must define them.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_orde, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
