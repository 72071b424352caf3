/*
 * Binds the fragment's three view fields to their views by id, and unbind clears those fields
 * again.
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

public class VisitRecordChildFragment_ViewBinding implements Unbinder {
  private VisitRecordChildFragment target;

  @UiThread
  public VisitRecordChildFragment_ViewBinding(VisitRecordChildFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, and the message
    // names the field.
    target.tvNotData = Utils.findRequiredViewAsType(source, R.id.tv_not_data, "field 'tvNotData'", TextView.class);
    target.rvVisitRecords = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvVisitRecords'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.zhu_BG, "field 'mRefreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitRecordChildFragment target = this.target;
    // Because the first call sets target to null, a second unbind throws rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotData = null;
    target.rvVisitRecords = null;
    target.mRefreshLayout = null;
  }
}
