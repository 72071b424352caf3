/*
 * Connects a ReleaseSuccessActivity to two TextView buttons and its top view. Both buttons route
 * clicks to the activity's onClick through debouncing listeners. Views are looked up from a root
 * given to the constructor, and unbind clears the activity's fields and the listeners exactly
 * once.
 */
package com.calnezo.management.ui.activity.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class ReleaseSuccessActivity_ViewBinding implements Unbinder {
  private ReleaseSuccessActivity target;

  /**
   * Held so the listener on this button can be removed in unbind.
   */
  private View viewBtnAgain;

  private View viewBtnReturn;

  @UiThread
  public ReleaseSuccessActivity_ViewBinding(ReleaseSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseSuccessActivity_ViewBinding(final ReleaseSuccessActivity target, View source) {
    this.target = target;

    View view;
    // btnAgain is bound before btnReturn, and this order only decides which missing view gets
    // reported first.
    view = Utils.findRequiredView(source, R.id.btn_again, "field 'btnAgain' and method 'onClick'");
    target.btnAgain = Utils.castView(view, R.id.btn_again, "field 'btnAgain'", TextView.class);
    viewBtnAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'btnReturn' and method 'onClick'");
    target.btnReturn = Utils.castView(view, R.id.btn_return, "field 'btnReturn'", TextView.class);
    viewBtnReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The top view has no listener, so it needs no private copy here.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAgain = null;
    target.btnReturn = null;
    target.mTopView = null;

    // Removing each listener drops its reference to the activity.
    viewBtnAgain.setOnClickListener(null);
    viewBtnAgain = null;
    viewBtnReturn.setOnClickListener(null);
    viewBtnReturn = null;
  }
}
