/*
 * Binds Register2Activity's finish button, two password EditTexts and a top view, routes finish
 * clicks to onClick(View), and undoes all of it in unbind, which throws if called twice.
 */
package com.calnezo.management.ui.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class Register2Activity_ViewBinding implements Unbinder {
  private Register2Activity target;

  /**
   * Only the finish button gets a listener, so it is the only view kept here for unbind.
   */
  private View viewBtnFinish;

  @UiThread
  public Register2Activity_ViewBinding(Register2Activity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register2Activity_ViewBinding(final Register2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", TextView.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are two separate ids. Both fields must be EditText, or castView fails at bind time.
    target.editPassword1 = Utils.findRequiredViewAsType(source, R.id.edit_password_1, "field 'editPassword1'", EditText.class);
    target.editPassword2 = Utils.findRequiredViewAsType(source, R.id.edit_password_2, "field 'editPassword2'", EditText.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Register2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFinish = null;
    target.editPassword1 = null;
    target.editPassword2 = null;
    target.mTopView = null;

    // Clearing the listener releases the activity that the anonymous listener captured.
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
  }
}
