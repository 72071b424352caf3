/*
 * Wires a MainSettingActivity to its layout by fetching the top view and two clickable
 * LinearLayout rows and assigning them to the activity. Both rows send their clicks to the same
 * onClick, which must tell them apart by the clicked view. unbind reverses this by clearing the
 * fields and both listeners, and it rejects a second call.
 */
package com.calnezo.management.ui.activity.mys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class MainSettingActivity_ViewBinding implements Unbinder {
  private MainSettingActivity target;

  /**
   * Row views are kept here, apart from the activity's fields, so their listeners can still be
   * removed after those fields are nulled.
   */
  private View viewLayoutAmendData;

  private View viewLayoutPwd;

  @UiThread
  public MainSettingActivity_ViewBinding(MainSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainSettingActivity_ViewBinding(final MainSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // findRequiredView throws IllegalStateException naming this field if the id is absent, and
    // castView likewise fails if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_amend_data, "field 'layoutAmendData' and method 'onClick'");
    target.layoutAmendData = Utils.castView(view, R.id.layout_amend_data, "field 'layoutAmendData'", LinearLayout.class);
    viewLayoutAmendData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pwd, "field 'layoutPwd' and method 'onClick'");
    target.layoutPwd = Utils.castView(view, R.id.layout_pwd, "field 'layoutPwd'", LinearLayout.class);
    viewLayoutPwd = view;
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
    MainSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.layoutAmendData = null;
    target.layoutPwd = null;

    // Dropping the listeners releases the activity captured by each anonymous listener.
    viewLayoutAmendData.setOnClickListener(null);
    viewLayoutAmendData = null;
    viewLayoutPwd.setOnClickListener(null);
    viewLayoutPwd = null;
  }
}
