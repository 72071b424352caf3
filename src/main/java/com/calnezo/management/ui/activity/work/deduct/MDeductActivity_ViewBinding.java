/*
 * Looks up the three views of MDeductActivity by id and assigns them to its fields, and unbind
 * sets those fields back to null.
 */
package com.calnezo.management.ui.activity.work.deduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class MDeductActivity_ViewBinding implements Unbinder {
  private MDeductActivity target;

  @UiThread
  public MDeductActivity_ViewBinding(MDeductActivity target) {
    // Without an explicit source view the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MDeductActivity_ViewBinding(MDeductActivity target, View source) {
    this.target = target;

    // A missing view fails at once, with the quoted field name in the error message.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.tbDeduct = Utils.findRequiredViewAsType(source, R.id.tablayout_deduct, "field 'tbDeduct'", TabLayout.class);
    target.vpDeduct = Utils.findRequiredViewAsType(source, R.id.vp_deduct, "field 'vpDeduct'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MDeductActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call is rejected.
    this.target = null;

    target.mTopView = null;
    target.tbDeduct = null;
    target.vpDeduct = null;
  }
}
