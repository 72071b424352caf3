/*
 * Wires MainActivity's annotated fields and tab clicks to views found in a source view. The
 * constructor looks up each id and writes the result straight into the activity's fields, failing
 * if an id is missing or has the wrong type. It also gives the four tab layouts click listeners
 * that forward to MainActivity.onClick. unbind reverses this by nulling the fields and detaching
 * the listeners, and it may run only once.
 */
package com.calnezo.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as proof that it already ran.
   */
  private MainActivity target;

  /**
   * The four tab layouts are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after clearing those fields.
   */
  private View layoutNotificationView;

  private View layoutWorkView;

  private View layoutPhoneBookView;

  private View layoutMyView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the id is not found.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.layoutFrg = Utils.findRequiredViewAsType(source, R.id.layout_frg, "field 'layoutFrg'", FrameLayout.class);
    // Found once as a plain View, then castView checks that it is a LinearLayout before assigning
    // it; the same View gets the click listener.
    view = Utils.findRequiredView(source, R.id.layout_notification, "field 'layoutNotification' and method 'onClick'");
    target.layoutNotification = Utils.castView(view, R.id.layout_notification, "field 'layoutNotification'", LinearLayout.class);
    layoutNotificationView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click, so one quick double tap runs
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so MainActivity.onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_work, "field 'layoutWork' and method 'onClick'");
    target.layoutWork = Utils.castView(view, R.id.layout_work, "field 'layoutWork'", LinearLayout.class);
    layoutWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phone_book, "field 'layoutPhoneBook' and method 'onClick'");
    target.layoutPhoneBook = Utils.castView(view, R.id.layout_phone_book, "field 'layoutPhoneBook'", LinearLayout.class);
    layoutPhoneBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my, "field 'layoutMy' and method 'onClick'");
    target.layoutMy = Utils.castView(view, R.id.layout_my, "field 'layoutMy'", LinearLayout.class);
    layoutMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and type-checked in a single call.
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtNotification = Utils.findRequiredViewAsType(source, R.id.txt_notification, "field 'txtNotification'", TextView.class);
    target.imgWork = Utils.findRequiredViewAsType(source, R.id.img_work, "field 'imgWork'", ImageView.class);
    target.txtWork = Utils.findRequiredViewAsType(source, R.id.txt_work, "field 'txtWork'", TextView.class);
    target.imgPhoneBook = Utils.findRequiredViewAsType(source, R.id.img_phone_book, "field 'imgPhoneBook'", ImageView.class);
    target.txtPhoneBook = Utils.findRequiredViewAsType(source, R.id.txt_phone_book, "field 'txtPhoneBook'", TextView.class);
    target.imgMy = Utils.findRequiredViewAsType(source, R.id.img_my, "field 'imgMy'", ImageView.class);
    target.txtMy = Utils.findRequiredViewAsType(source, R.id.txt_my, "field 'txtMy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here, before it would reach the already-cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.layoutFrg = null;
    target.layoutNotification = null;
    target.layoutWork = null;
    target.layoutPhoneBook = null;
    target.layoutMy = null;
    target.imgNotification = null;
    target.txtNotification = null;
    target.imgWork = null;
    target.txtWork = null;
    target.imgPhoneBook = null;
    target.txtPhoneBook = null;
    target.imgMy = null;
    target.txtMy = null;

    // Clearing each listener drops the reference to the activity that the anonymous listener
    // captured.
    layoutNotificationView.setOnClickListener(null);
    layoutNotificationView = null;
    layoutWorkView.setOnClickListener(null);
    layoutWorkView = null;
    layoutPhoneBookView.setOnClickListener(null);
    layoutPhoneBookView = null;
    layoutMyView.setOnClickListener(null);
    layoutMyView = null;
  }
}
