/*
 * Puts SendGoodsActivity's views into its fields: a RecyclerView, cancel and OK buttons, a
 * clickable LinearLayout, and text fields. Three views send clicks to onClick(View): btn_cancel,
 * btn_ok and btn_select_kuaidi_name. The constructor keeps those three views, which unbind() later
 * uses to detach the listeners after nulling the target's nine fields. A second unbind() throws.
 */
package com.calnezo.management.ui.activity.work.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class SendGoodsActivity_ViewBinding implements Unbinder {
  private SendGoodsActivity target;

  /**
   * Kept only so unbind() can remove this view's listener.
   */
  private View viewBtnCancel;

  private View viewBtnOk;

  private View viewBtnSelectKuaidiName;

  @UiThread
  public SendGoodsActivity_ViewBinding(SendGoodsActivity target) {
    // Binds from the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGoodsActivity_ViewBinding(final SendGoodsActivity target, View source) {
    this.target = target;

    View view;
    // The RecyclerView is bound before the buttons, but each lookup stands alone, so the order
    // does not change the result.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    // All three clickable views send the clicked view to the same onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_kuaidi_name, "field 'btnSelectKuaidiName' and method 'onClick'");
    // btnSelectKuaidiName is a LinearLayout used as a clickable area. castView throws if the
    // layout uses another type.
    target.btnSelectKuaidiName = Utils.castView(view, R.id.btn_select_kuaidi_name, "field 'btnSelectKuaidiName'", LinearLayout.class);
    viewBtnSelectKuaidiName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtKuaidiName = Utils.findRequiredViewAsType(source, R.id.txt_kuaidi_name, "field 'txtKuaidiName'", TextView.class);
    // txtKuaidiNumber is checked as an EditText, unlike the other txt fields, which are TextViews.
    target.txtKuaidiNumber = Utils.findRequiredViewAsType(source, R.id.txt_kuaidi_number, "field 'txtKuaidiNumber'", EditText.class);
    target.txtFreightPrice = Utils.findRequiredViewAsType(source, R.id.txt_freight_price, "field 'txtFreightPrice'", TextView.class);
    target.txtDiscountsPrice = Utils.findRequiredViewAsType(source, R.id.txt_discounts_price, "field 'txtDiscountsPrice'", TextView.class);
    target.txtAllPrice = Utils.findRequiredViewAsType(source, R.id.txt_all_price, "field 'txtAllPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGoodsActivity target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.btnSelectKuaidiName = null;
    target.txtKuaidiName = null;
    target.txtKuaidiNumber = null;
    target.txtFreightPrice = null;
    target.txtDiscountsPrice = null;
    target.txtAllPrice = null;

    // All three view fields are non-null here because the constructor set them. They are nulled
    // after their listeners are removed.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnSelectKuaidiName.setOnClickListener(null);
    viewBtnSelectKuaidiName = null;
  }
}
