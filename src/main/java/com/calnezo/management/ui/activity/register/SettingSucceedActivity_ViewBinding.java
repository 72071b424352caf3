/*
 * Binds SettingSucceedActivity's top view and its return-to-login TextView, wires that TextView's
 * clicks to the no-argument onClick, and clears both in unbind.
 */
package com.calnezo.management.ui.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class SettingSucceedActivity_ViewBinding implements Unbinder {
  private SettingSucceedActivity target;

  /**
   * Needed by unbind to detach the listener.
   */
  private View viewBtnReturnLogin;

  @UiThread
  public SettingSucceedActivity_ViewBinding(SettingSucceedActivity target) {
    // Uses the decor view as root, so it only works once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingSucceedActivity_ViewBinding(final SettingSucceedActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.btn_return_login, "field 'btn_return_login' and method 'onClick'");
    target.btn_return_login = Utils.castView(view, R.id.btn_return_login, "field 'btn_return_login'", TextView.class);
    viewBtnReturnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is discarded, because the activity's handler here takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingSucceedActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.btn_return_login = null;

    viewBtnReturnLogin.setOnClickListener(null);
    viewBtnReturnLogin = null;
  }
}
