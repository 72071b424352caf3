/*
 * Binds AddTeamSearchNextActivity's views by id to its fields and connects the search button's
 * clicks to its onClick. unbind() nulls those fields and removes the click listener, and may be
 * called only once per binding.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import com.calnezo.management.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddTeamSearchNextActivity_ViewBinding implements Unbinder {
  private AddTeamSearchNextActivity target;

  /**
   * Holds the search button so that unbind can detach its listener after the target's field has
   * been cleared.
   */
  private View view2131230842;

  @UiThread
  public AddTeamSearchNextActivity_ViewBinding(AddTeamSearchNextActivity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTeamSearchNextActivity_ViewBinding(final AddTeamSearchNextActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    view2131230842 = view;
    // DebouncingOnClickListener forwards clicks to target.onClick and drops repeated taps that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", MultiStateView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTeamSearchNextActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.btnSearch = null;
    target.rv = null;
    target.mRefreshLayout = null;
    target.stateView = null;
    target.editSearch = null;

    view2131230842.setOnClickListener(null);
    view2131230842 = null;
  }
}
