/*
 * Puts RefundApplyActivity's views into its fields: a back button, a search button, a
 * RecyclerView, a SmartRefreshLayout, a top view and a MultiStateView. Only the back and search
 * buttons get click listeners, and both send the clicked view to onClick(View). unbind() clears
 * the six fields, then detaches the two listeners, and throws if it has already run.
 */
package com.calnezo.management.ui.activity.work.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import com.calnezo.management.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefundApplyActivity_ViewBinding implements Unbinder {
  private RefundApplyActivity target;

  /**
   * Kept only so unbind() can detach the listener from this view after target.titleIbLeft has been
   * nulled.
   */
  private View viewTitleIbLeft;

  private View viewBtnSearch;

  @UiThread
  public RefundApplyActivity_ViewBinding(RefundApplyActivity target) {
    // Searches the decor view, so the layout must already be attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundApplyActivity_ViewBinding(final RefundApplyActivity target, View source) {
    this.target = target;

    View view;
    // castView requires the view under title_ib_left to be an ImageButton, or it throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.title_ib_left, "field 'titleIbLeft' and method 'onClick'");
    target.titleIbLeft = Utils.castView(view, R.id.title_ib_left, "field 'titleIbLeft'", ImageButton.class);
    viewTitleIbLeft = view;
    // The anonymous listener captures the final target and passes the clicked view to
    // onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageView.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup is independent, so the order of these bindings does not matter. The first
    // missing or mistyped view stops the constructor with an exception.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // top_view is bound as a plain View with no cast.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // MultiStateView is an app view class. The lookup only checks that the view under state_view
    // has that type.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundApplyActivity target = this.target;
    // Rejects a second unbind() before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIbLeft = null;
    target.btnSearch = null;
    target.rv = null;
    target.mRefreshLayout = null;
    target.mTopView = null;
    target.stateView = null;

    // Clearing the listeners stops the views from holding the activity through the captured
    // target.
    viewTitleIbLeft.setOnClickListener(null);
    viewTitleIbLeft = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
