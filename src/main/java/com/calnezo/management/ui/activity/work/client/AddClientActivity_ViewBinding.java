/*
 * Binds AddClientActivity's client form: the name and address inputs, the phone field, three
 * choice rows with their value labels, an add button and a container layout. The add button and
 * the address, scale and relation rows get debounced listeners, and all of them call onClick(View)
 * with the tapped view. Each of these clickable views is also saved here, so unbind can remove its
 * listener after nulling the activity's fields. unbind may run only once.
 */
package com.calnezo.management.ui.activity.work.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class AddClientActivity_ViewBinding implements Unbinder {
  private AddClientActivity target;

  /**
   * These clickable-view references exist only for unbind. They duplicate the activity's fields,
   * which unbind nulls first.
   */
  private View viewBtnAdd;

  private View viewLayoutAddress;

  private View viewLayoutClientScale;

  private View viewLayoutClientRelation;

  @UiThread
  public AddClientActivity_ViewBinding(AddClientActivity target) {
    // Binds to the decor view, so call it after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddClientActivity_ViewBinding(final AddClientActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.et_input_name = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'et_input_name'", EditText.class);
    // edit_phone is typed as TextView, so castView accepts any TextView subclass here, an EditText
    // included.
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    // btn_add is an ImageView, and castView throws IllegalStateException if the layout gives
    // another type.
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", ImageView.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole LinearLayout row takes the click. txtAddress, bound below, has no listener of its
    // own.
    view = Utils.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'onClick'");
    target.layoutAddress = Utils.castView(view, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    viewLayoutAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.editAddressDatail = Utils.findRequiredViewAsType(source, R.id.edit_address_datail, "field 'editAddressDatail'", EditText.class);
    // Follows the same pattern as the address row: the row takes the click, and txtClientScale is
    // bound separately with no listener.
    view = Utils.findRequiredView(source, R.id.layout_client_scale, "field 'layoutClientScale' and method 'onClick'");
    target.layoutClientScale = Utils.castView(view, R.id.layout_client_scale, "field 'layoutClientScale'", LinearLayout.class);
    viewLayoutClientScale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtClientScale = Utils.findRequiredViewAsType(source, R.id.txt_client_scale, "field 'txtClientScale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_client_relation, "field 'layoutClientRelation' and method 'onClick'");
    target.layoutClientRelation = Utils.castView(view, R.id.layout_client_relation, "field 'layoutClientRelation'", LinearLayout.class);
    viewLayoutClientRelation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtClientRelation = Utils.findRequiredViewAsType(source, R.id.txt_client_relation, "field 'txtClientRelation'", TextView.class);
    // layout_add is bound without a listener, although btn_add has one.
    target.layout_add = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layout_add'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddClientActivity target = this.target;
    // A repeat call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.et_input_name = null;
    target.edit_phone = null;
    target.btn_add = null;
    target.layoutAddress = null;
    target.txtAddress = null;
    target.editAddressDatail = null;
    target.layoutClientScale = null;
    target.txtClientScale = null;
    target.layoutClientRelation = null;
    target.txtClientRelation = null;
    target.layout_add = null;

    // Removing the listeners ends the views' hold on the activity through the captured final
    // target.
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewLayoutAddress.setOnClickListener(null);
    viewLayoutAddress = null;
    viewLayoutClientScale.setOnClickListener(null);
    viewLayoutClientScale = null;
    viewLayoutClientRelation.setOnClickListener(null);
    viewLayoutClientRelation = null;
  }
}
