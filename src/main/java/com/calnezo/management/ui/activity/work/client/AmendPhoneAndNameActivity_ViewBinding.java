/*
 * Binds AmendPhoneAndNameActivity's name input, phone TextView, add container and add button,
 * sending add-button clicks to onClick(View). unbind reverses this and may run only once.
 */
package com.calnezo.management.ui.activity.work.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class AmendPhoneAndNameActivity_ViewBinding implements Unbinder {
  private AmendPhoneAndNameActivity target;

  /**
   * Only btn_add has a listener, so only it is kept for unbind.
   */
  private View viewBtnAdd;

  @UiThread
  public AmendPhoneAndNameActivity_ViewBinding(AmendPhoneAndNameActivity target) {
    // Uses the decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendPhoneAndNameActivity_ViewBinding(final AmendPhoneAndNameActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_input_name = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'et_input_name'", EditText.class);
    // Fails with IllegalStateException naming btn_add and onClick if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", ImageView.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_add and txt_phone get no listener.
    target.layout_add = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layout_add'", LinearLayout.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendPhoneAndNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input_name = null;
    target.btn_add = null;
    target.layout_add = null;
    target.txt_phone = null;

    // Detaching the listener drops the reference to the activity that the listener captured.
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
