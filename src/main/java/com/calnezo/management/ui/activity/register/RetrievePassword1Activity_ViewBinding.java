/*
 * Binds RetrievePassword1Activity's phone label, code inputs, top view and three clickable views,
 * and all three clickable views call one onClick(View) with the tapped view. The clickable views
 * are remembered in fields so unbind can detach their listeners after nulling the activity's
 * fields. unbind works once and throws on a repeat call.
 */
package com.calnezo.management.ui.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class RetrievePassword1Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private RetrievePassword1Activity target;

  private View viewBtnNext;

  private View viewBtnAutoCode;

  private View viewImgPic;

  @UiThread
  public RetrievePassword1Activity_ViewBinding(RetrievePassword1Activity target) {
    // Binds against the window's decor view, so call it after the content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePassword1Activity_ViewBinding(final RetrievePassword1Activity target,
      View source) {
    this.target = target;

    View view;
    // txt_phone is bound without a listener.
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    viewBtnNext = view;
    // Debounced, so a second tap that comes before the first click is re-enabled on the main
    // thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editAutoCode = Utils.findRequiredViewAsType(source, R.id.edit_auto_code, "field 'editAutoCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_auto_code, "field 'btnAutoCode' and method 'onClick'");
    target.btnAutoCode = Utils.castView(view, R.id.btn_auto_code, "field 'btnAutoCode'", TextView.class);
    viewBtnAutoCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Calls the same onClick as btn_next and btn_auto_code, and the view passed in is what
    // separates them.
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'img_pic' and method 'onClick'");
    target.img_pic = Utils.castView(view, R.id.img_pic, "field 'img_pic'", ImageView.class);
    viewImgPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePassword1Activity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_phone = null;
    target.btnNext = null;
    target.editAutoCode = null;
    target.btnAutoCode = null;
    target.img_pic = null;
    target.et_code = null;
    target.mTopView = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnAutoCode.setOnClickListener(null);
    viewBtnAutoCode = null;
    viewImgPic.setOnClickListener(null);
    viewImgPic = null;
  }
}
