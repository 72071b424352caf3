/*
 * Binds a MysFragment to its layout. Nine views are stored in fragment fields, and eight views get
 * debounced click listeners that all call the fragment's onClick with the clicked view. Two of the
 * clickable views also fill fields; the other six have no field and are reachable only through
 * this object. Each clickable view is held here so unbind can detach its listener after the
 * fragment's fields are cleared.
 */
package com.calnezo.management.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import com.calnezo.management.view.XcroundRectImageView;

public class MysFragment_ViewBinding implements Unbinder {
  private MysFragment target;

  private View viewLayoutAboutUs;

  private View viewLayoutTousu;

  private View viewImgSetting;

  private View viewLayoutMyTeam;

  private View viewLayoutCutTeam;

  private View viewLayoutRecommendToFriend;

  private View viewLayoutFeedback;

  private View viewLayoutLogOut;

  /**
   * Must run on the UI thread after the fragment's view is inflated. Every id is required, and a
   * missing one throws IllegalStateException naming the field or method it was meant for.
   */
  @UiThread
  public MysFragment_ViewBinding(final MysFragment target, View source) {
    this.target = target;

    View view;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", XcroundRectImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_about_us, "field 'layoutAboutUs' and method 'onClick'");
    target.layoutAboutUs = Utils.castView(view, R.id.layout_about_us, "field 'layoutAboutUs'", LinearLayout.class);
    viewLayoutAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tousu, "field 'layoutTousu' and method 'onClick'");
    target.layoutTousu = Utils.castView(view, R.id.layout_tousu, "field 'layoutTousu'", LinearLayout.class);
    viewLayoutTousu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtVersions = Utils.findRequiredViewAsType(source, R.id.txt_versions, "field 'txtVersions'", TextView.class);
    // layout_first only fills a field here and gets no click listener.
    target.layout_first = Utils.findRequiredViewAsType(source, R.id.layout_first, "field 'layout_first'", LinearLayout.class);
    target.imgCompanyHead = Utils.findRequiredViewAsType(source, R.id.img_company_head, "field 'imgCompanyHead'", XcroundRectImageView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
    // From here on, views are found with findRequiredView alone because nothing is cast into a
    // field, so a failure message names only the method.
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");
    viewImgSetting = view;
    // Every listener forwards to the same onClick(View), so the fragment must branch on the view's
    // id. The debouncing base class ignores repeat taps until the UI thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_team, "method 'onClick'");
    viewLayoutMyTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cut_team, "method 'onClick'");
    viewLayoutCutTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_recommend_to_friend, "method 'onClick'");
    viewLayoutRecommendToFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onClick'");
    viewLayoutFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_log_out, "method 'onClick'");
    viewLayoutLogOut = view;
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
    MysFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds none of its old views, and code that reads these fields sees
    // null.
    target.imgHead = null;
    target.txtName = null;
    target.txtPhone = null;
    target.layoutAboutUs = null;
    target.layoutTousu = null;
    target.txtVersions = null;
    target.layout_first = null;
    target.imgCompanyHead = null;
    target.txtCompanyName = null;

    // Only the eight clickable views are touched here. Their listeners capture target, so leaving
    // them attached would keep the fragment reachable from its old views.
    viewLayoutAboutUs.setOnClickListener(null);
    viewLayoutAboutUs = null;
    viewLayoutTousu.setOnClickListener(null);
    viewLayoutTousu = null;
    viewImgSetting.setOnClickListener(null);
    viewImgSetting = null;
    viewLayoutMyTeam.setOnClickListener(null);
    viewLayoutMyTeam = null;
    viewLayoutCutTeam.setOnClickListener(null);
    viewLayoutCutTeam = null;
    viewLayoutRecommendToFriend.setOnClickListener(null);
    viewLayoutRecommendToFriend = null;
    viewLayoutFeedback.setOnClickListener(null);
    viewLayoutFeedback = null;
    viewLayoutLogOut.setOnClickListener(null);
    viewLayoutLogOut = null;
  }
}
