/*
 * Puts SalesReturnApplyActivity's RecyclerView, apply-reason EditText and OK button into its
 * fields. A click on the OK button calls onClick() with no arguments. unbind() nulls the three
 * fields and detaches that listener, and throws if it has already run.
 */
package com.calnezo.management.ui.activity.work.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class SalesReturnApplyActivity_ViewBinding implements Unbinder {
  private SalesReturnApplyActivity target;

  /**
   * Kept only so unbind() can detach the OK button's listener.
   */
  private View viewBtnOk;

  @UiThread
  public SalesReturnApplyActivity_ViewBinding(SalesReturnApplyActivity target) {
    // Searches the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesReturnApplyActivity_ViewBinding(final SalesReturnApplyActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Despite its prefix, txtApplyReason is checked as an EditText, so a plain TextView under that
    // id makes this line throw.
    target.txtApplyReason = Utils.findRequiredViewAsType(source, R.id.txt_apply_reason, "field 'txtApplyReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    viewBtnOk = view;
    // The clicked view is dropped because onClick() takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesReturnApplyActivity target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txtApplyReason = null;
    target.btnOk = null;

    // Removing the listener frees its captured reference to the activity.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
