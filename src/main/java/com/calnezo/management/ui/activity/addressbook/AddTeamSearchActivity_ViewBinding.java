/*
 * Binds AddTeamSearchActivity's search button and top view from the layout and sends debounced
 * search-button clicks to the activity's onClick. unbind() may run only once; it nulls the
 * activity's fields, detaches the listener and drops its own references.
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

public class AddTeamSearchActivity_ViewBinding implements Unbinder {
  private AddTeamSearchActivity target;

  /**
   * Kept apart from target.btnSearch so the listener can still be detached in unbind() after that
   * field is cleared.
   */
  private View viewBtnSearch;

  @UiThread
  public AddTeamSearchActivity_ViewBinding(AddTeamSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTeamSearchActivity_ViewBinding(final AddTeamSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", LinearLayout.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The top view is looked up with no cast and no listener, and unbind() clears it again.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTeamSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSearch = null;
    target.mTopView = null;

    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
