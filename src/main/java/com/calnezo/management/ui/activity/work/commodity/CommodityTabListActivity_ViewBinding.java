/*
 * Binds CommodityTabListActivity's vertical tab layout and RecyclerView from a root view into the
 * activity's fields, and nulls them again in unbind, which may be called only once.
 */
package com.calnezo.management.ui.activity.work.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import q.rorbin.verticaltablayout.VerticalTabLayout;

public class CommodityTabListActivity_ViewBinding implements Unbinder {
  private CommodityTabListActivity target;

  @UiThread
  public CommodityTabListActivity_ViewBinding(CommodityTabListActivity target) {
    // The decor view is used as the lookup root, so the layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityTabListActivity_ViewBinding(CommodityTabListActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, ends in an exception whose message names the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", VerticalTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityTabListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.recyclerView = null;
  }
}
