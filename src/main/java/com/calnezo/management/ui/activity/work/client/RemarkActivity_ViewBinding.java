/*
 * Butter Knife binding for RemarkActivity: it finds et_input_remark under a root view, which is
 * the window's decor view by default. unbind nulls that field, and a second unbind throws
 * IllegalStateException.
 */
package com.calnezo.management.ui.activity.work.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class RemarkActivity_ViewBinding implements Unbinder {
  private RemarkActivity target;

  @UiThread
  public RemarkActivity_ViewBinding(RemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarkActivity_ViewBinding(RemarkActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an EditText, so the layout must contain
    // R.id.et_input_remark.
    target.et_input_remark = Utils.findRequiredViewAsType(source, R.id.et_input_remark, "field 'et_input_remark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkActivity target = this.target;
    // The target is cleared before the field, which makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input_remark = null;
  }
}
