/*
 * Fills a DeductNewFragment's recyclerView, mRefreshLayout and txt_all_price fields from its view
 * by id and nulls them again in unbind. No click handlers are attached, so unbind has only fields
 * to clear.
 */
package com.calnezo.management.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeductNewFragment_ViewBinding implements Unbinder {
  private DeductNewFragment target;

  @UiThread
  public DeductNewFragment_ViewBinding(DeductNewFragment target, View source) {
    this.target = target;

    // Every id here is required. A layout without recycler_view, deduct_refreshLayout or
    // txt_all_price, or with a view of another type, makes construction throw
    // IllegalStateException naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.deduct_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.txt_all_price = Utils.findRequiredViewAsType(source, R.id.txt_all_price, "field 'txt_all_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeductNewFragment target = this.target;
    // The null check makes a second unbind throw. After the first call this binding holds no
    // reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.txt_all_price = null;
  }
}
