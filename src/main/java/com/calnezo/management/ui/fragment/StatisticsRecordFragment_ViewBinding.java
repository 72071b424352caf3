/*
 * Binds a StatisticsRecordFragment's views by id: two image views that both forward debounced
 * clicks to the fragment's onClick with the clicked view, plus text, list, layout and avatar
 * fields. The two clickable views are also held here so that unbind, after nulling all eight
 * fields, can detach their listeners.
 */
package com.calnezo.management.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import com.calnezo.management.view.XcroundRectImageView;

public class StatisticsRecordFragment_ViewBinding implements Unbinder {
  private StatisticsRecordFragment target;

  private View viewImgLeft;

  private View viewImgRight;

  @UiThread
  public StatisticsRecordFragment_ViewBinding(final StatisticsRecordFragment target, View source) {
    this.target = target;

    View view;
    // img_left and img_right share one onClick, so the fragment decides what each does by checking
    // the view's id.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These six fields have no listeners, so unbind only nulls them.
    target.txtMaxTime = Utils.findRequiredViewAsType(source, R.id.txt_max_time, "field 'txtMaxTime'", TextView.class);
    target.txt_select_time = Utils.findRequiredViewAsType(source, R.id.txt_select_time, "field 'txt_select_time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", XcroundRectImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.imgRight = null;
    target.txtMaxTime = null;
    target.txt_select_time = null;
    target.recyclerView = null;
    target.layoutTop = null;
    target.headImg = null;
    target.txtName = null;

    // Listeners are removed through this object's own references, because the fragment's imgLeft
    // and imgRight were already nulled above.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
  }
}
