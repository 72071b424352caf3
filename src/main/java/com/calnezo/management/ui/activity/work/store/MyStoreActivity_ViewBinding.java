/*
 * ButterKnife unbinder for MyStoreActivity. It finds the top spacer and the add-store row, and it
 * sends clicks on that row, with the clicked view, to onClick(View) through a debouncing listener.
 * unbind nulls both fields, detaches the listener and can run only once.
 */
package com.calnezo.management.ui.activity.work.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class MyStoreActivity_ViewBinding implements Unbinder {
  private MyStoreActivity target;

  /**
   * The row is kept separately so unbind can still detach its listener after the activity's field
   * is set to null.
   */
  private View viewLayoutAddStore;

  @UiThread
  public MyStoreActivity_ViewBinding(MyStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStoreActivity_ViewBinding(final MyStoreActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.layout_add_store, "field 'layout_add_store' and method 'onClick'");
    target.layout_add_store = Utils.castView(view, R.id.layout_add_store, "field 'layout_add_store'", LinearLayout.class);
    viewLayoutAddStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped row, which is passed through as onClick's view argument.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStoreActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.layout_add_store = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    viewLayoutAddStore.setOnClickListener(null);
    viewLayoutAddStore = null;
  }
}
