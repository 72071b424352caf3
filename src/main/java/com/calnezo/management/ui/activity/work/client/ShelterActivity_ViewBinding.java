/*
 * Binds ShelterActivity's RecyclerView and TextView from a root view into the activity's fields,
 * and unbind releases both; unbind may run once, and a repeat call throws IllegalStateException.
 */
package com.calnezo.management.ui.activity.work.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class ShelterActivity_ViewBinding implements Unbinder {
  private ShelterActivity target;

  @UiThread
  public ShelterActivity_ViewBinding(ShelterActivity target) {
    // Resolves views from the decor view, so setContentView must have run before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShelterActivity_ViewBinding(ShelterActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.txt_1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelterActivity target = this.target;
    // Clearing this.target first marks the binding as spent, which makes a second unbind fail at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.txt_1 = null;
  }
}
