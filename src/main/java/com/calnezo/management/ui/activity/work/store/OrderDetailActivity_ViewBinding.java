/*
 * Puts an order detail screen's views into OrderDetailActivity and sends clicks on four buttons
 * (ids btn_3, btn_ok, btn_add_print and btn_print) to its onClick(View). The other views are only
 * found and type-checked: the text views, a background image, a RecyclerView and a RelativeLayout.
 * The constructor fills the target's fields and keeps the four clickable views here. unbind()
 * nulls all of them and detaches the listeners, and a second call throws.
 */
package com.calnezo.management.ui.activity.work.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Named after the id btn_3, not after the field btnSalesReturn that it also fills. The view is
   * kept only so unbind() can remove its listener.
   */
  private View viewBtn3;

  private View viewBtnOk;

  private View viewBtnAddPrint;

  private View viewBtnPrint;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view covers the whole window, so setContentView must have run first or the lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view under id btn_3 becomes target.btnSalesReturn. Because the description names the
    // field, a missing btn_3 is reported as a missing btnSalesReturn.
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btnSalesReturn' and method 'onClick'");
    target.btnSalesReturn = Utils.castView(view, R.id.btn_3, "field 'btnSalesReturn'", TextView.class);
    viewBtn3 = view;
    // All four buttons call the same onClick(View). The clicked view p0 is passed through, and it
    // is the only thing that tells the buttons apart at that point.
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
    view = Utils.findRequiredView(source, R.id.btn_add_print, "field 'btnAddPrint' and method 'onClick'");
    target.btnAddPrint = Utils.castView(view, R.id.btn_add_print, "field 'btnAddPrint'", TextView.class);
    viewBtnAddPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onClick'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
    viewBtnPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views take no listener. findRequiredViewAsType does the lookup and the type check in
    // one call, and it throws IllegalStateException on a missing view or a wrong type.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtGoodsAllPrice = Utils.findRequiredViewAsType(source, R.id.txt_goods_all_price, "field 'txtGoodsAllPrice'", TextView.class);
    target.txtFreightPrice = Utils.findRequiredViewAsType(source, R.id.txt_freight_price, "field 'txtFreightPrice'", TextView.class);
    target.txtOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.txt_order_all_price, "field 'txtOrderAllPrice'", TextView.class);
    target.txtCouponDiscounts = Utils.findRequiredViewAsType(source, R.id.txt_coupon_discounts, "field 'txtCouponDiscounts'", TextView.class);
    target.txtVipDiscounts = Utils.findRequiredViewAsType(source, R.id.txt_vip_discounts, "field 'txtVipDiscounts'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtOrderNumber = Utils.findRequiredViewAsType(source, R.id.txt_order_number, "field 'txtOrderNumber'", TextView.class);
    target.txtPayType = Utils.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
    target.txtDealNumber = Utils.findRequiredViewAsType(source, R.id.txt_deal_number, "field 'txtDealNumber'", TextView.class);
    target.txtOrderTime = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txtOrderTime'", TextView.class);
    target.txtPayTime = Utils.findRequiredViewAsType(source, R.id.txt_pay_time, "field 'txtPayTime'", TextView.class);
    target.txtMemberNumber = Utils.findRequiredViewAsType(source, R.id.txt_member_number, "field 'txtMemberNumber'", TextView.class);
    target.txtExpress = Utils.findRequiredViewAsType(source, R.id.txt_express, "field 'txtExpress'", TextView.class);
    target.txtExpressNumber = Utils.findRequiredViewAsType(source, R.id.txt_express_number, "field 'txtExpressNumber'", TextView.class);
    // The description must match the field name img_background exactly as written, since it
    // appears in the error message for this id.
    target.img_background = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'img_background'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // If layout_chuli_apply is not a RelativeLayout in the layout, this line throws, even though
    // every earlier binding succeeded.
    target.layoutChuliApply = Utils.findRequiredViewAsType(source, R.id.layout_chuli_apply, "field 'layoutChuliApply'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // The guard makes unbind() usable only once per binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity object stays
    // reachable after its window is gone.
    target.btnSalesReturn = null;
    target.btnOk = null;
    target.btnAddPrint = null;
    target.btnPrint = null;
    target.txtName = null;
    target.txtPhone = null;
    target.txtAddress = null;
    target.txtGoodsAllPrice = null;
    target.txtFreightPrice = null;
    target.txtOrderAllPrice = null;
    target.txtCouponDiscounts = null;
    target.txtVipDiscounts = null;
    target.txtPrice = null;
    target.txtOrderNumber = null;
    target.txtPayType = null;
    target.txtDealNumber = null;
    target.txtOrderTime = null;
    target.txtPayTime = null;
    target.txtMemberNumber = null;
    target.txtExpress = null;
    target.txtExpressNumber = null;
    target.img_background = null;
    target.recyclerView = null;
    target.layoutChuliApply = null;

    // These fields are non-null here because a constructor that returned set all four. Each is
    // nulled after its listener is removed, so the binding keeps no views either.
    viewBtn3.setOnClickListener(null);
    viewBtn3 = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnAddPrint.setOnClickListener(null);
    viewBtnAddPrint = null;
    viewBtnPrint.setOnClickListener(null);
    viewBtnPrint = null;
  }
}
