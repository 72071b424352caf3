/*
 * Connects RetrievePassword2Activity's fields to its layout views and routes taps on the next
 * button to its onClick through a debouncing listener. unbind reverses this by nulling the fields
 * and removing the listener, and it may run only once.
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

public class RetrievePassword2Activity_ViewBinding implements Unbinder {
  private RetrievePassword2Activity target;

  private View btnNextView;

  @UiThread
  public RetrievePassword2Activity_ViewBinding(RetrievePassword2Activity target) {
    // When given only the activity, it searches for the ids under the activity window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePassword2Activity_ViewBinding(final RetrievePassword2Activity target,
      View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field if the id is absent from the layout.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    // Kept so that unbind can detach the click listener.
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPassword'", EditText.class);
    target.editAgainPassword = Utils.findRequiredViewAsType(source, R.id.edit_again_phone, "field 'editAgainPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePassword2Activity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.btnNext = null;
    target.editPassword = null;
    target.editAgainPassword = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
