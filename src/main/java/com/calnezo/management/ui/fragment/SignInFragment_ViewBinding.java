/*
 * Wires a SignInFragment to its layout: the constructor looks up each view by id inside the source
 * view, assigns it to the matching fragment field, and attaches debounced click listeners that all
 * forward to the fragment's single onClick, which tells the views apart. The eight clickable views
 * are also kept in this object's own fields, because unbind needs them to detach the listeners
 * after the fragment fields have been cleared. The constructor runs once per bound view, and
 * unbind may run only once afterwards; a second call throws.
 */
package com.calnezo.management.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.calnezo.management.R;

public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null in unbind, which is how a repeated unbind is detected.
   */
  private SignInFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the other
   * seven view fields below.
   */
  private View signOutClickView;

  private View llSignClickView;

  private View signInClickView;

  private View llSignInClickView;

  private View layoutVisitObjectView;

  private View titleTvRightView;

  private View titleIbLeftView;

  private View btToOpenLocationView;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found first as a plain View, then cast, so the same
    // reference can take the listener and be stored.
    View view;
    // findRequiredViewAsType throws an IllegalStateException if the id is absent from the source
    // view or the view has another type; the quoted text only names the field in that error
    // message.
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.tvSignLocation = Utils.findRequiredViewAsType(source, R.id.tv_sign_location, "field 'tvSignLocation'", TextView.class);
    target.tvSelectObject = Utils.findRequiredViewAsType(source, R.id.tv_select_object, "field 'tvSelectObject'", TextView.class);
    target.tvSignNowTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_now_time, "field 'tvSignNowTime'", TextView.class);
    target.tvSignInNowTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_now_time, "field 'tvSignInNowTime'", TextView.class);
    target.tvSignDesc = Utils.findRequiredViewAsType(source, R.id.tv_sign_desc, "field 'tvSignDesc'", TextView.class);
    target.mvLocationMap = Utils.findRequiredViewAsType(source, R.id.mv_location_map, "field 'mvLocationMap'", MapView.class);
    // The description names both the field and onClick because this view serves both, and it
    // appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_sign_out_click, "field 'tvSignOutClick' and method 'onClick'");
    target.tvSignOutClick = Utils.castView(view, R.id.tv_sign_out_click, "field 'tvSignOutClick'", TextView.class);
    signOutClickView = view;
    // The debounce flag is shared by all such listeners, so a second tap on any of these views
    // before the main thread runs the reset is dropped instead of calling onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the fragment can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_click, "field 'llSignClick' and method 'onClick'");
    target.llSignClick = Utils.castView(view, R.id.ll_sign_click, "field 'llSignClick'", LinearLayout.class);
    llSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_in_click, "field 'tvSignInClick' and method 'onClick'");
    target.tvSignInClick = Utils.castView(view, R.id.tv_sign_in_click, "field 'tvSignInClick'", TextView.class);
    signInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.svWrap = Utils.findRequiredViewAsType(source, R.id.sv_wrap, "field 'svWrap'", ScrollView.class);
    target.rlNoLocationWrap = Utils.findRequiredViewAsType(source, R.id.rl_no_location_wrap, "field 'rlNoLocationWrap'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_sign_in_click, "field 'llSignInClick' and method 'onClick'");
    target.llSignInClick = Utils.castView(view, R.id.ll_sign_in_click, "field 'llSignInClick'", LinearLayout.class);
    llSignInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_visit_object, "field 'layout_visit_object' and method 'onClick'");
    target.layout_visit_object = Utils.castView(view, R.id.layout_visit_object, "field 'layout_visit_object'", LinearLayout.class);
    layoutVisitObjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_sign = Utils.findRequiredViewAsType(source, R.id.txt_sign, "field 'txt_sign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'title_tv_right' and method 'onClick'");
    target.title_tv_right = Utils.castView(view, R.id.title_tv_right, "field 'title_tv_right'", TextView.class);
    titleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_ib_left, "field 'title_ib_left' and method 'onClick'");
    target.title_ib_left = Utils.castView(view, R.id.title_ib_left, "field 'title_ib_left'", ImageButton.class);
    titleIbLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_jishi = Utils.findRequiredViewAsType(source, R.id.img_jishi, "field 'img_jishi'", ImageView.class);
    target.btn_switch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btn_switch'", Switch.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layout_add_time = Utils.findRequiredViewAsType(source, R.id.layout_add_time, "field 'layout_add_time'", LinearLayout.class);
    // This button has no fragment field: only its click is bound, and the view is kept just so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.bt_to_open_location, "method 'onClick'");
    btToOpenLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A subclass overriding unbind must call this one so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a second call hits the check above and throws.
    this.target = null;

    // Nulling the fragment's fields stops it holding on to the destroyed view hierarchy.
    target.tvSignTime = null;
    target.tvSignLocation = null;
    target.tvSelectObject = null;
    target.tvSignNowTime = null;
    target.tvSignInNowTime = null;
    target.tvSignDesc = null;
    target.mvLocationMap = null;
    target.tvSignOutClick = null;
    target.llSignClick = null;
    target.tvSignInClick = null;
    target.svWrap = null;
    target.rlNoLocationWrap = null;
    target.llSignInClick = null;
    target.layout_visit_object = null;
    target.txt_sign = null;
    target.title_tv_right = null;
    target.title_ib_left = null;
    target.img_jishi = null;
    target.btn_switch = null;
    target.recyclerView = null;
    target.layout_add_time = null;

    // Each listener captures the fragment, so removing it breaks the link from the view back to
    // the fragment; the stored view is then dropped too.
    signOutClickView.setOnClickListener(null);
    signOutClickView = null;
    llSignClickView.setOnClickListener(null);
    llSignClickView = null;
    signInClickView.setOnClickListener(null);
    signInClickView = null;
    llSignInClickView.setOnClickListener(null);
    llSignInClickView = null;
    layoutVisitObjectView.setOnClickListener(null);
    layoutVisitObjectView = null;
    titleTvRightView.setOnClickListener(null);
    titleTvRightView = null;
    titleIbLeftView.setOnClickListener(null);
    titleIbLeftView = null;
    btToOpenLocationView.setOnClickListener(null);
    btToOpenLocationView = null;
  }
}
