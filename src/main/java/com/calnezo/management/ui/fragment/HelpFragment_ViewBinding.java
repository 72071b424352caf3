/*
 * Binds a HelpFragment's WebView and left title button by id and sends debounced clicks on that
 * button to the fragment's onClick, which takes no argument. The button view is also kept here so
 * unbind can remove its listener after clearing the fragment's fields.
 */
package com.calnezo.management.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  private View viewTitleIbLeft;

  @UiThread
  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.title_ib_left, "field 'title_ib_left' and method 'onClick'");
    target.title_ib_left = Utils.castView(view, R.id.title_ib_left, "field 'title_ib_left'", ImageButton.class);
    viewTitleIbLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, so onClick cannot tell which view fired. Only this
        // one button is wired to it.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.title_ib_left = null;

    // Removing the listener drops the anonymous class's reference to target, so the button no
    // longer reaches the fragment after unbind.
    viewTitleIbLeft.setOnClickListener(null);
    viewTitleIbLeft = null;
  }
}
