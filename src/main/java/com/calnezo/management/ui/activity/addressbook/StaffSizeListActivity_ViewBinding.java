package com.calnezo.management.ui.activity.addressbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class StaffSizeListActivity_ViewBinding implements Unbinder {
  private StaffSizeListActivity target;

  @UiThread
  public StaffSizeListActivity_ViewBinding(StaffSizeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffSizeListActivity_ViewBinding(StaffSizeListActivity target, View source) {
    this.target = target;

    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffSizeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.recyclerView = null;
  }
}
