/*
 * Puts OrderListActivity's views into its fields: a top view, a back button, a search button, a
 * SlidingTabLayout and a ViewPager. Clicks on the back and search buttons go to onClick(View). The
 * constructor keeps both clickable views so that unbind() can detach their listeners after
 * clearing the target's fields.
 */
package com.calnezo.management.ui.activity.work.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import com.flyco.tablayout.SlidingTabLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener.
   */
  private View viewTitleIbLeft;

  private View viewBtnSearch;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Looks up views from the decor view, which needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // top_view is stored as a plain View, so no type check is made and any view type under that id
    // is accepted.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.title_ib_left, "field 'titleIbLeft' and method 'onClick'");
    target.titleIbLeft = Utils.castView(view, R.id.title_ib_left, "field 'titleIbLeft'", ImageButton.class);
    viewTitleIbLeft = view;
    // Both buttons send the clicked view to the same onClick(View). The debouncing listener drops
    // a second click that arrives before its posted re-enable step has run.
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
    // The tab layout and the pager are found independently. Any link between them is left to the
    // activity.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // Uses the id vp_orde as it stands. A layout that names the pager differently makes this
    // lookup throw.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_orde, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // After the first call target is null, so a repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.titleIbLeft = null;
    target.btnSearch = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners drops their captured reference to the activity.
    viewTitleIbLeft.setOnClickListener(null);
    viewTitleIbLeft = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
