/*
 * Binds WorkFragment's annotated fields to the views in its layout and routes clicks on the phone
 * row, add button and create button to its onClick. The constructor resolves every required id
 * against the source view and fails if one is missing, keeping the clickable views so unbind can
 * remove their listeners and clear the fragment's fields.
 */
package com.calnezo.management.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import com.calnezo.management.view.MyGridView;

public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WorkFragment target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View viewLayoutBtnTel;
  private View viewBtnAdd;
  private View viewBtnCreate;

  @UiThread
  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.layoutCreate = Utils.findRequiredViewAsType(source, R.id.layout_create, "field 'layoutCreate'", LinearLayout.class);
    target.gridView_1 = Utils.findRequiredViewAsType(source, R.id.grid_view_1, "field 'gridView_1'", GridView.class);
    target.gridView_2 = Utils.findRequiredViewAsType(source, R.id.grid_view_2, "field 'gridView_2'", GridView.class);
    target.gridView_3 = Utils.findRequiredViewAsType(source, R.id.grid_view_3, "field 'gridView_3'", MyGridView.class);
    target.gridView_4 = Utils.findRequiredViewAsType(source, R.id.grid_view_4, "field 'gridView_4'", MyGridView.class);
    target.gridView_5 = Utils.findRequiredViewAsType(source, R.id.grid_view_5, "field 'gridView_5'", GridView.class);
    target.layoutGrid = Utils.findRequiredViewAsType(source, R.id.layout_grid, "field 'layoutGrid'", LinearLayout.class);
    target.txtWeixin = Utils.findRequiredViewAsType(source, R.id.txt_weixin, "field 'txtWeixin'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    // This view is both a bound field and a click target, so it is found once and then cast, and
    // the error text names both uses.
    View view = Utils.findRequiredView(source, R.id.layout_btn_tel, "field 'layoutBtnTel' and method 'onClick'");
    target.layoutBtnTel = Utils.castView(view, R.id.layout_btn_tel, "field 'layoutBtnTel'", LinearLayout.class);
    viewLayoutBtnTel = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one is done, so
    // a quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.layout_create_1 = Utils.findRequiredViewAsType(source, R.id.layout_create_1, "field 'layout_create_1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onClick'");
    viewBtnCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragment target = this.target;
    // Unbind can run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCreate = null;
    target.gridView_1 = null;
    target.gridView_2 = null;
    target.gridView_3 = null;
    target.gridView_4 = null;
    target.gridView_5 = null;
    target.layoutGrid = null;
    target.txtWeixin = null;
    target.txtPhone = null;
    target.layoutBtnTel = null;
    target.layout_create_1 = null;

    // Listeners are removed before the references are cleared so the views no longer hold the
    // fragment through the anonymous listeners.
    viewLayoutBtnTel.setOnClickListener(null);
    viewLayoutBtnTel = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnCreate.setOnClickListener(null);
    viewBtnCreate = null;
  }
}
