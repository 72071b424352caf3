/*
 * Finds the six views that SignInActivity marks with @BindView under the given root and assigns
 * them to its fields. Each lookup throws if the id is missing or the view is the wrong type. No
 * listeners are attached here, because the activity sets its own radio-group listener. unbind
 * nulls the fields and may be called only once.
 */
package com.calnezo.management.ui.activity.work.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Searches from the decor view, so it covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    // Kept so that unbind can reach the activity, and set to null there to mark the binding as
    // cleared.
    this.target = target;

    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_sign_layout, "field 'frameLayout'", FrameLayout.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.rb_sign_click, "field 'btn1'", RadioButton.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.rb_censsus_click, "field 'btn2'", RadioButton.class);
    target.rgSignWrap = Utils.findRequiredViewAsType(source, R.id.rg_sign_wrap, "field 'rgSignWrap'", RadioGroup.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.radio_button_help, "field 'btn3'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A repeated unbind throws instead of passing without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.frameLayout = null;
    target.btn1 = null;
    target.btn2 = null;
    target.rgSignWrap = null;
    target.btn3 = null;
  }
}
