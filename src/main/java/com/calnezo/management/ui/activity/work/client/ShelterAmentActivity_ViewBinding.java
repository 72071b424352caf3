/*
 * Connects ShelterAmentActivity to its layout. It assigns the top view, the description field and
 * the image grid, and routes taps on the submit view to onClick through a debouncing listener. The
 * one-argument constructor searches the window's decor view. unbind clears every assigned field
 * and the click listener, and calling it a second time throws because target is already null.
 */
package com.calnezo.management.ui.activity.work.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class ShelterAmentActivity_ViewBinding implements Unbinder {
  private ShelterAmentActivity target;

  private View viewTvSubmit;

  @UiThread
  public ShelterAmentActivity_ViewBinding(ShelterAmentActivity target) {
    // The whole window's view tree is the search root. Each required view must therefore exist in
    // the inflated layout, or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShelterAmentActivity_ViewBinding(final ShelterAmentActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.etSignDesc = Utils.findRequiredViewAsType(source, R.id.et_sign_desc, "field 'etSignDesc'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sign_imgs, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onClick.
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
    ShelterAmentActivity target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.etSignDesc = null;
    target.recyclerView = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
