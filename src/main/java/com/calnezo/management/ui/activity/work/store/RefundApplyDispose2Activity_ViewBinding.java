/*
 * Puts RefundApplyDispose2Activity's reason EditText and two buttons into its fields, and sends
 * clicks on both buttons to onClick(View). The buttons are found by ids btn_1 and btn_2 but fill
 * btnSubmit and btnRestoreOrder. Their views are kept here so that unbind() can detach the
 * listeners after nulling the fields.
 */
package com.calnezo.management.ui.activity.work.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class RefundApplyDispose2Activity_ViewBinding implements Unbinder {
  private RefundApplyDispose2Activity target;

  /**
   * Named after the id btn_1, while the field it also fills is btnSubmit.
   */
  private View viewBtn1;

  private View viewBtn2;

  @UiThread
  public RefundApplyDispose2Activity_ViewBinding(RefundApplyDispose2Activity target) {
    // Binds against the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundApplyDispose2Activity_ViewBinding(final RefundApplyDispose2Activity target,
      View source) {
    this.target = target;

    View view;
    target.editReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'editReason'", EditText.class);
    // A missing btn_1 is reported under the description 'btnSubmit', not under the id.
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_1, "field 'btnSubmit'", TextView.class);
    viewBtn1 = view;
    // Both buttons share onClick(View), and the passed view is what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btnRestoreOrder' and method 'onClick'");
    // castView throws IllegalStateException if btn_2 is not a TextView.
    target.btnRestoreOrder = Utils.castView(view, R.id.btn_2, "field 'btnRestoreOrder'", TextView.class);
    viewBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundApplyDispose2Activity target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editReason = null;
    target.btnSubmit = null;
    target.btnRestoreOrder = null;

    // Both view fields are non-null here because the constructor set them before it returned.
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
  }
}
