/*
 * Connects OrderPrintActivity to its layout. The constructor looks up each of the thirteen
 * @BindView ids in a source view and assigns the typed view to the matching field, and unbind
 * later nulls those same fields. The one-argument constructor uses the activity window's decor
 * view as the source, so binding must happen after the content view has been set.
 */
package com.calnezo.management.ui.activity.work.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class OrderPrintActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value afterward marks the binding as cleared.
   */
  private OrderPrintActivity target;

  @UiThread
  public OrderPrintActivity_ViewBinding(OrderPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPrintActivity_ViewBinding(OrderPrintActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source or the view has a
    // different type. The quoted field name is used in that error message.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtAdrress = Utils.findRequiredViewAsType(source, R.id.txt_adrress, "field 'txtAdrress'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtAllPrice = Utils.findRequiredViewAsType(source, R.id.txt_all_price, "field 'txtAllPrice'", TextView.class);
    target.txtVipDiscounts = Utils.findRequiredViewAsType(source, R.id.txt_vip_discounts, "field 'txtVipDiscounts'", TextView.class);
    target.txtRealityPrice = Utils.findRequiredViewAsType(source, R.id.txt_reality_price, "field 'txtRealityPrice'", TextView.class);
    target.txtOrderNumber = Utils.findRequiredViewAsType(source, R.id.txt_order_number, "field 'txtOrderNumber'", TextView.class);
    target.txtPayWay = Utils.findRequiredViewAsType(source, R.id.txt_pay_way, "field 'txtPayWay'", TextView.class);
    target.txtDealNumber = Utils.findRequiredViewAsType(source, R.id.txt_deal_number, "field 'txtDealNumber'", TextView.class);
    target.txtXiadanTime = Utils.findRequiredViewAsType(source, R.id.txt_xiadan_time, "field 'txtXiadanTime'", TextView.class);
    target.txtPayTime = Utils.findRequiredViewAsType(source, R.id.txt_pay_time, "field 'txtPayTime'", TextView.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPrintActivity target = this.target;
    // A second call to unbind throws instead of doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding stops referencing the
    // activity.
    this.target = null;

    target.txtName = null;
    target.txtPhone = null;
    target.txtAdrress = null;
    target.recyclerView = null;
    target.txtAllPrice = null;
    target.txtVipDiscounts = null;
    target.txtRealityPrice = null;
    target.txtOrderNumber = null;
    target.txtPayWay = null;
    target.txtDealNumber = null;
    target.txtXiadanTime = null;
    target.txtPayTime = null;
    target.imgQrCode = null;
  }
}
