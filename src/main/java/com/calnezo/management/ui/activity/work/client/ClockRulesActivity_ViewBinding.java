/*
 * Binds ClockRulesActivity's top spacer, avatar and five text fields under one root view, and
 * clears them in unbind. It attaches no listeners, so unbinding only nulls fields and marks the
 * binder as used.
 */
package com.calnezo.management.ui.activity.work.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import com.calnezo.management.view.XcroundRectImageView;

public class ClockRulesActivity_ViewBinding implements Unbinder {
  private ClockRulesActivity target;

  @UiThread
  public ClockRulesActivity_ViewBinding(ClockRulesActivity target) {
    // The decor view is the lookup root, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockRulesActivity_ViewBinding(ClockRulesActivity target, View source) {
    this.target = target;

    // The top spacer is bound as a plain View with no type check, since the activity only passes
    // it to the status-bar setup.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", XcroundRectImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtTimeRequest = Utils.findRequiredViewAsType(source, R.id.txt_time_request, "field 'txtTimeRequest'", TextView.class);
    target.txtDayTimeRequest = Utils.findRequiredViewAsType(source, R.id.txt_day_time_request, "field 'txtDayTimeRequest'", TextView.class);
    target.txtMouthTimeRequest = Utils.findRequiredViewAsType(source, R.id.txt_mouth_time_request, "field 'txtMouthTimeRequest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockRulesActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.imgHead = null;
    target.txtName = null;
    target.txtCompany = null;
    target.txtTimeRequest = null;
    target.txtDayTimeRequest = null;
    target.txtMouthTimeRequest = null;
  }
}
