/*
 * Connects RefundDetailActivity's view fields and its button click to the layout, in ButterKnife's
 * binding style. The constructor finds each view by id under the source view and assigns it
 * straight to the activity's package-private fields. The action button also gets a debounced
 * listener that forwards to the activity's onClick. unbind reverses this: it nulls every field,
 * removes the listener, and refuses a second call.
 */
package com.calnezo.management.ui.activity.work.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; setting it to null there marks the bindings as cleared.
   */
  private RefundDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View viewBtnChuliApply;

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change shows up at bind time rather than later.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtApplyName = Utils.findRequiredViewAsType(source, R.id.txt_apply_name, "field 'txtApplyName'", TextView.class);
    target.txtApplyTime = Utils.findRequiredViewAsType(source, R.id.txt_apply_time, "field 'txtApplyTime'", TextView.class);
    target.txtOrderNumber = Utils.findRequiredViewAsType(source, R.id.txt_order_number, "field 'txtOrderNumber'", TextView.class);
    // The button is first fetched as a plain View because it serves both a field and a click
    // handler; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_chuli_apply, "field 'btnChuliApply' and method 'onClick'");
    target.btnChuliApply = Utils.castView(view, R.id.btn_chuli_apply, "field 'btnChuliApply'", TextView.class);
    viewBtnChuliApply = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap does
    // not launch the follow-up screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutChuliApply = Utils.findRequiredViewAsType(source, R.id.layout_chuli_apply, "field 'layoutChuliApply'", RelativeLayout.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtApplyReason = Utils.findRequiredViewAsType(source, R.id.txt_apply_reason, "field 'txtApplyReason'", TextView.class);
    target.txtDisposeName = Utils.findRequiredViewAsType(source, R.id.txt_dispose_name, "field 'txtDisposeName'", TextView.class);
    target.txtApplyTime2 = Utils.findRequiredViewAsType(source, R.id.txt_apply_time_2, "field 'txtApplyTime2'", TextView.class);
    target.txtDisposeStatus = Utils.findRequiredViewAsType(source, R.id.txt_dispose_status, "field 'txtDisposeStatus'", TextView.class);
    target.txtRefunfAway = Utils.findRequiredViewAsType(source, R.id.txt_refunf_away, "field 'txtRefunfAway'", TextView.class);
    target.txtBohuiReason = Utils.findRequiredViewAsType(source, R.id.txt_bohui_reason, "field 'txtBohuiReason'", TextView.class);
    target.layoutBohui = Utils.findRequiredViewAsType(source, R.id.layout_bohui, "field 'layoutBohui'", LinearLayout.class);
    target.layout_refunf_away = Utils.findRequiredViewAsType(source, R.id.layout_refunf_away, "field 'layout_refunf_away'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtPhone = null;
    target.txtAddress = null;
    target.recyclerView = null;
    target.txtApplyName = null;
    target.txtApplyTime = null;
    target.txtOrderNumber = null;
    target.btnChuliApply = null;
    target.layoutChuliApply = null;
    target.txtPrice = null;
    target.txtApplyReason = null;
    target.txtDisposeName = null;
    target.txtApplyTime2 = null;
    target.txtDisposeStatus = null;
    target.txtRefunfAway = null;
    target.txtBohuiReason = null;
    target.layoutBohui = null;
    target.layout_refunf_away = null;

    // Removing the listener drops the reference from the view back to the activity's onClick.
    viewBtnChuliApply.setOnClickListener(null);
    viewBtnChuliApply = null;
  }
}
