/*
 * Binds DisposeSuccessActivity's top view and two text buttons, btn_finish and btn_ditail, into
 * its fields, and routes clicks on both buttons to the same onClick(View), which must tell them
 * apart by the view it receives. unbind, allowed once, nulls the fields and removes both listeners
 * through views kept in this class.
 */
package com.calnezo.management.ui.activity.work.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class DisposeSuccessActivity_ViewBinding implements Unbinder {
  private DisposeSuccessActivity target;

  private View viewBtnFinish;

  private View viewBtnDitail;

  @UiThread
  public DisposeSuccessActivity_ViewBinding(DisposeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisposeSuccessActivity_ViewBinding(final DisposeSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'onClick'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", TextView.class);
    viewBtnFinish = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handed on, so a quick double tap produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ditail, "field 'btn_ditail' and method 'onClick'");
    target.btn_ditail = Utils.castView(view, R.id.btn_ditail, "field 'btn_ditail'", TextView.class);
    viewBtnDitail = view;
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
    DisposeSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.btn_finish = null;
    target.btn_ditail = null;

    // Listeners are removed through the stored views because the activity's fields were nulled
    // just above.
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewBtnDitail.setOnClickListener(null);
    viewBtnDitail = null;
  }
}
