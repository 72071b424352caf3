/*
 * Binds AddTeamActivity's views from its layout and sends clicks on the three join buttons to the
 * activity's single onClick method. The constructor looks up each view by id, casts the buttons to
 * LinearLayout, stores them in the activity's fields and keeps its own reference to each clickable
 * view. unbind() later clears those fields and listeners. Binding must happen after the layout is
 * set, because each lookup is required and throws if its id is missing.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class AddTeamActivity_ViewBinding implements Unbinder {
  private AddTeamActivity target;

  private View viewBtnScanJoin;

  private View viewBtnSearchJoin;

  private View viewBtnNumberJoin;

  @UiThread
  public AddTeamActivity_ViewBinding(AddTeamActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTeamActivity_ViewBinding(final AddTeamActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_scan_join, "field 'btnScanJoin' and method 'onClick'");
    target.btnScanJoin = Utils.castView(view, R.id.btn_scan_join, "field 'btnScanJoin'", LinearLayout.class);
    viewBtnScanJoin = view;
    // A debouncing listener drops a second click that arrives before the first one has been
    // handled, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_join, "field 'btnSearchJoin' and method 'onClick'");
    target.btnSearchJoin = Utils.castView(view, R.id.btn_search_join, "field 'btnSearchJoin'", LinearLayout.class);
    viewBtnSearchJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_number_join, "field 'btnNumberJoin' and method 'onClick'");
    target.btnNumberJoin = Utils.castView(view, R.id.btn_number_join, "field 'btnNumberJoin'", LinearLayout.class);
    viewBtnNumberJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTeamActivity target = this.target;
    // Calling unbind a second time throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnScanJoin = null;
    target.btnSearchJoin = null;
    target.btnNumberJoin = null;
    target.mTopView = null;

    // The listeners are removed through the kept view references, because the activity's fields
    // have just been set to null.
    viewBtnScanJoin.setOnClickListener(null);
    viewBtnScanJoin = null;
    viewBtnSearchJoin.setOnClickListener(null);
    viewBtnSearchJoin = null;
    viewBtnNumberJoin.setOnClickListener(null);
    viewBtnNumberJoin = null;
  }
}
