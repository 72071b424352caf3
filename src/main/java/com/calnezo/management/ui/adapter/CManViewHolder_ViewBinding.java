/*
 * Looks up seven child views of an item view by id and stores them in the matching fields of a
 * CManViewHolder. The constructor does every lookup at once, so the holder's fields can be used as
 * soon as construction returns. unbind nulls the same fields again and may be called only once,
 * after which this object keeps no reference to the holder.
 */
package com.calnezo.management.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import com.calnezo.management.view.XcroundRectImageView;

public class CManViewHolder_ViewBinding implements Unbinder {
  private CManViewHolder target;

  @UiThread
  public CManViewHolder_ViewBinding(CManViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // item layout or the view is not of the given class. A layout change that drops or retypes one
    // of these views therefore breaks holder creation, not later binding.
    target.civUserIcon = Utils.findRequiredViewAsType(source, R.id.civ_user_icon, "field 'civUserIcon'", XcroundRectImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.llContactWrap = Utils.findRequiredViewAsType(source, R.id.ll_contact_wrap, "field 'llContactWrap'", LinearLayout.class);
    target.tvSalesmanName = Utils.findRequiredViewAsType(source, R.id.tv_salesman_name, "field 'tvSalesmanName'", TextView.class);
    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CManViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civUserIcon = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvArea = null;
    target.llContactWrap = null;
    target.tvSalesmanName = null;
    target.tvVisitTime = null;
  }
}
