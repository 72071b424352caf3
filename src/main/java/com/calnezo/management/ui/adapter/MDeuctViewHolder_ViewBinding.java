/*
 * Connects a MDeuctViewHolder to the views inside one row. The constructor finds each required
 * view by id in the given source view and stores it in the matching field of the holder, and
 * unbind later clears all of those fields. The holder's fields can be read only after
 * construction, and unbind may run once per binding, because a second call finds no target and
 * throws.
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

public class MDeuctViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only between construction and unbind; a null value here means the binding has
   * been cleared.
   */
  private MDeuctViewHolder target;

  @UiThread
  public MDeuctViewHolder_ViewBinding(MDeuctViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. The quoted field name goes into that error message, so a layout change shows up
    // as an error at bind time rather than as a null field later.
    target.tvNameNew = Utils.findRequiredViewAsType(source, R.id.tv_name_new, "field 'tvNameNew'", TextView.class);
    target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tv_total_order, "field 'tvTotalOrder'", TextView.class);
    target.tvOrderNumNew = Utils.findRequiredViewAsType(source, R.id.tv_order_num_new, "field 'tvOrderNumNew'", TextView.class);
    target.tvDateNew = Utils.findRequiredViewAsType(source, R.id.tv_date_new, "field 'tvDateNew'", TextView.class);
    target.tv_payment_new_status = Utils.findRequiredViewAsType(source, R.id.tv_payment_new_status, "field 'tv_payment_new_status'", TextView.class);
    target.tvPaymentNew = Utils.findRequiredViewAsType(source, R.id.tv_payment_new, "field 'tvPaymentNew'", TextView.class);
    target.llAwardWrapNew = Utils.findRequiredViewAsType(source, R.id.ll_award_wrap_new, "field 'llAwardWrapNew'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTotalDeduct = Utils.findRequiredViewAsType(source, R.id.tv_total_deduct, "field 'tvTotalDeduct'", TextView.class);
    target.tvTotalGold = Utils.findRequiredViewAsType(source, R.id.tv_total_gold, "field 'tvTotalGold'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvGetGold = Utils.findRequiredViewAsType(source, R.id.tv_get_gold, "field 'tvGetGold'", TextView.class);
    target.tvNotGetGold = Utils.findRequiredViewAsType(source, R.id.tv_not_get_gold, "field 'tvNotGetGold'", TextView.class);
    target.llAwardWrap = Utils.findRequiredViewAsType(source, R.id.ll_award_wrap, "field 'llAwardWrap'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are released, so a
    // repeated call fails on the null check instead of clearing twice. Any subclass that overrides
    // this must call it, as @CallSuper requires.
    MDeuctViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameNew = null;
    target.tvTotalOrder = null;
    target.tvOrderNumNew = null;
    target.tvDateNew = null;
    target.tv_payment_new_status = null;
    target.tvPaymentNew = null;
    target.llAwardWrapNew = null;
    target.tvName = null;
    target.tvTotalDeduct = null;
    target.tvTotalGold = null;
    target.tvOrderNum = null;
    target.tvDate = null;
    target.tvGetGold = null;
    target.tvNotGetGold = null;
    target.llAwardWrap = null;
  }
}
