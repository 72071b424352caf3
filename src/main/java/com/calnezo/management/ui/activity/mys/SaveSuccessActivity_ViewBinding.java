/*
 * Binds a SaveSuccessActivity's top view and its TextView button to the activity, forwarding
 * button clicks through a debouncing listener to onClick, and undoes both in unbind.
 */
package com.calnezo.management.ui.activity.mys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class SaveSuccessActivity_ViewBinding implements Unbinder {
  private SaveSuccessActivity target;

  private View viewBtnAgain;

  @UiThread
  public SaveSuccessActivity_ViewBinding(SaveSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveSuccessActivity_ViewBinding(final SaveSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.btn_again, "field 'btnAgain' and method 'onClick'");
    target.btnAgain = Utils.castView(view, R.id.btn_again, "field 'btnAgain'", TextView.class);
    viewBtnAgain = view;
    // DebouncingOnClickListener ignores a click that arrives before a reset posted to the main
    // thread has run, so a very quick double tap reaches onClick only once.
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
    SaveSuccessActivity target = this.target;
    // Only the first unbind passes; after it target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.btnAgain = null;

    viewBtnAgain.setOnClickListener(null);
    viewBtnAgain = null;
  }
}
