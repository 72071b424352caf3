/*
 * Assigns TurnoverFragment's three view fields from the inflated layout by id, throwing if any is
 * missing or of another type; unbind nulls them so the fragment stops referencing its views, and
 * it may run only once per binding.
 */
package com.calnezo.management.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.calnezo.management.R;

public class TurnoverFragment_ViewBinding implements Unbinder {
  private TurnoverFragment target;

  @UiThread
  public TurnoverFragment_ViewBinding(TurnoverFragment target, View source) {
    this.target = target;

    target.tvNotData = Utils.findRequiredViewAsType(source, R.id.tv_not_data, "field 'tvNotData'", TextView.class);
    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvOrders'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.zhu_BG, "field 'mRefreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnoverFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.tvNotData = null;
    target.rvOrders = null;
    target.mRefreshLayout = null;
  }
}
