/*
 * Binds the two annotated fields of AmendAllOneActivity to their views and clears them again.
 * Binding looks up lgl_label and txt_beizhu by id inside source and fails if either is missing or
 * has the wrong type; unbind nulls both fields and may run only once.
 */
package com.calnezo.management.ui.activity.work.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import com.calnezo.management.view.LabelGridLayout;

public class AmendAllOneActivity_ViewBinding implements Unbinder {
  private AmendAllOneActivity target;

  @UiThread
  public AmendAllOneActivity_ViewBinding(AmendAllOneActivity target) {
    // With no explicit root, the lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendAllOneActivity_ViewBinding(AmendAllOneActivity target, View source) {
    this.target = target;

    target.lgl_label = Utils.findRequiredViewAsType(source, R.id.lgl_label, "field 'lgl_label'", LabelGridLayout.class);
    target.txt_beizhu = Utils.findRequiredViewAsType(source, R.id.txt_beizhu, "field 'txt_beizhu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendAllOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lgl_label = null;
    target.txt_beizhu = null;
  }
}
