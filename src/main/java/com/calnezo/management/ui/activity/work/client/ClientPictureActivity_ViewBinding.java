/*
 * Binds the single RecyclerView of ClientPictureActivity and clears it in unbind, and since there
 * are no click bindings there are no listener fields to undo.
 */
package com.calnezo.management.ui.activity.work.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class ClientPictureActivity_ViewBinding implements Unbinder {
  private ClientPictureActivity target;

  @UiThread
  public ClientPictureActivity_ViewBinding(ClientPictureActivity target) {
    // Uses the decor view as root, so call it after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientPictureActivity_ViewBinding(ClientPictureActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientPictureActivity target = this.target;
    // Throws if unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
