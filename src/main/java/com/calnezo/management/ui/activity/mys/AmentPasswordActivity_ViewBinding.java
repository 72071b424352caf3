/*
 * Connects AmentPasswordActivity's fields to views under a root view and routes btn_next clicks to
 * onClick through a DebouncingOnClickListener, which ignores rapid repeat clicks. unbind undoes
 * this: it nulls each field, detaches the listener, and refuses to run twice.
 */
package com.calnezo.management.ui.activity.mys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class AmentPasswordActivity_ViewBinding implements Unbinder {
  private AmentPasswordActivity target;

  private View btnNextView;

  @UiThread
  public AmentPasswordActivity_ViewBinding(AmentPasswordActivity target) {
    // The one-argument form searches the activity window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmentPasswordActivity_ViewBinding(final AmentPasswordActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent. The quoted text names the field in that error
    // message.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.editOldPsd = Utils.findRequiredViewAsType(source, R.id.edit_old_psd, "field 'editOldPsd'", EditText.class);
    target.editNewPsd = Utils.findRequiredViewAsType(source, R.id.edit_new_psd, "field 'editNewPsd'", EditText.class);
    target.editNewPsd2 = Utils.findRequiredViewAsType(source, R.id.edit_new_psd_2, "field 'editNewPsd2'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    // The button view is kept separately so unbind can still remove its listener after
    // target.btnNext has been nulled.
    btnNextView = view;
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
    AmentPasswordActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws instead of clearing things
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.editOldPsd = null;
    target.editNewPsd = null;
    target.editNewPsd2 = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
