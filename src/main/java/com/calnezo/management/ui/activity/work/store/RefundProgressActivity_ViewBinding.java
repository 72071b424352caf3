/*
 * Puts RefundProgressActivity's views into its fields: a RecyclerView, several TextViews, a copy
 * button and a top view. Only the copy button gets a click listener, and it calls onClick() with
 * no arguments. unbind() nulls the seven fields, then detaches that listener, and throws if it is
 * called twice.
 */
package com.calnezo.management.ui.activity.work.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class RefundProgressActivity_ViewBinding implements Unbinder {
  private RefundProgressActivity target;

  /**
   * Kept only so unbind() can remove the copy button's listener.
   */
  private View viewBtnCopy;

  @UiThread
  public RefundProgressActivity_ViewBinding(RefundProgressActivity target) {
    // Uses the decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundProgressActivity_ViewBinding(final RefundProgressActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onClick'");
    // castView throws IllegalStateException if btn_copy is not a TextView.
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", TextView.class);
    viewBtnCopy = view;
    // The listener calls the no-argument onClick(), so the clicked view p0 is dropped. Debouncing
    // still stops a double tap from calling it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.txtApplyTime = Utils.findRequiredViewAsType(source, R.id.txt_apply_time, "field 'txtApplyTime'", TextView.class);
    // The field name txtMonney must match the activity's field exactly as written.
    target.txtMonney = Utils.findRequiredViewAsType(source, R.id.txt_monney, "field 'txtMonney'", TextView.class);
    target.txt_number = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txt_number'", TextView.class);
    // top_view is bound without a type check.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundProgressActivity target = this.target;
    // Guards against a repeated unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txtTime = null;
    target.btnCopy = null;
    target.txtApplyTime = null;
    target.txtMonney = null;
    target.txt_number = null;
    target.mTopView = null;

    // Detaching the listener frees the activity reference it captured.
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
  }
}
