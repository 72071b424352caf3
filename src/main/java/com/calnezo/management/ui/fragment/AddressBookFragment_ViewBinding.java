/*
 * Wires an AddressBookFragment to its layout. It fills the fragment's view fields by id and routes
 * clicks on four of those views to the fragment's onClick, passing the clicked view. The clickable
 * views are also kept in this object, so unbind can remove their listeners after clearing the
 * fragment's fields. The constructor must run on the UI thread once the fragment's view exists,
 * and unbind must follow exactly once.
 */
package com.calnezo.management.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import com.calnezo.management.view.XcroundRectImageView;

public class AddressBookFragment_ViewBinding implements Unbinder {
  private AddressBookFragment target;

  /**
   * Kept separately from the fragment's fields because unbind nulls those fields first and still
   * needs these views to clear their listeners.
   */
  private View viewBtnScan;

  private View viewLayoutFirst;

  private View viewBtnCreateTeam;

  private View viewBtnAddTeam;

  @UiThread
  public AddressBookFragment_ViewBinding(final AddressBookFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView split the lookup so the same view can both fill a typed field
    // and get a click listener. Either call throws IllegalStateException naming the field if the
    // id is missing or the view is of another type.
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", ImageView.class);
    viewBtnScan = view;
    // The debouncing listener ignores further clicks until the UI thread re-enables it after the
    // first one, so a fast double tap reaches onClick once. All four handlers call the same
    // onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_first, "field 'layoutFirst' and method 'onClick'");
    target.layoutFirst = Utils.castView(view, R.id.layout_first, "field 'layoutFirst'", LinearLayout.class);
    viewLayoutFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", XcroundRectImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_create_team, "field 'btnCreateTeam' and method 'onClick'");
    target.btnCreateTeam = Utils.castView(view, R.id.btn_create_team, "field 'btnCreateTeam'", RelativeLayout.class);
    viewBtnCreateTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_team, "field 'btnAddTeam' and method 'onClick'");
    target.btnAddTeam = Utils.castView(view, R.id.btn_add_team, "field 'btnAddTeam'", RelativeLayout.class);
    viewBtnAddTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnScan = null;
    target.recyclerView = null;
    target.editSearch = null;
    target.layoutFirst = null;
    target.imgHead = null;
    target.txtName = null;
    target.btnCreateTeam = null;
    target.btnAddTeam = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // fragment reachable after unbind.
    viewBtnScan.setOnClickListener(null);
    viewBtnScan = null;
    viewLayoutFirst.setOnClickListener(null);
    viewLayoutFirst = null;
    viewBtnCreateTeam.setOnClickListener(null);
    viewBtnCreateTeam = null;
    viewBtnAddTeam.setOnClickListener(null);
    viewBtnAddTeam = null;
  }
}
