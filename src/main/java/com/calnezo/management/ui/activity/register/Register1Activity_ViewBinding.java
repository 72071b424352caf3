/*
 * Connects the views of Register1Activity's layout to its fields and sends clicks on five of them
 * to the activity's single onClick(View), then undoes both in unbind. The constructors look up
 * each id under the given root and cast it where the field has a narrower type. Each clickable
 * view is also kept in a private field, so unbind can later detach the listener it installed. The
 * activity's fields are valid only between construction and unbind, and unbind may run once, since
 * a second call throws.
 */
package com.calnezo.management.ui.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class Register1Activity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. The first unbind sets it to null, which is how
   * a repeated call is detected.
   */
  private Register1Activity target;

  /**
   * Kept only so unbind can remove the listener, because the activity's own btnNext field is
   * nulled separately before that happens.
   */
  private View viewBtnNext;

  private View viewBtnAutoCode;

  private View viewTvInUserRule;

  private View viewTvPrivacy;

  private View viewImgPic;

  @UiThread
  public Register1Activity_ViewBinding(Register1Activity target) {
    // Uses the window's decor view as the search root, so this has to run after the activity has
    // set its content view. Otherwise the first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register1Activity_ViewBinding(final Register1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this string naming the field and method,
    // when btn_next is not in the layout.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    // castView throws if the found view is not a TextView, so a change of widget type in the
    // layout fails here at bind time rather than at first use.
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    viewBtnNext = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editPhones = Utils.findRequiredViewAsType(source, R.id.edit_phones, "field 'editPhones'", EditText.class);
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
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_in_user_rule, "field 'tv_in_user_rule' and method 'onClick'");
    target.tv_in_user_rule = Utils.castView(view, R.id.tv_in_user_rule, "field 'tv_in_user_rule'", TextView.class);
    viewTvInUserRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tv_privacy' and method 'onClick'");
    target.tv_privacy = Utils.castView(view, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_pic is an ImageView. All five clickable views feed the same onClick, which receives the
    // tapped view as its only way to tell them apart.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local before clearing it, so the rest of the method can still reach
    // the activity.
    Register1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps it from holding views of a layout that is being torn
    // down, and any code that reads them after unbind sees null.
    target.btnNext = null;
    target.editPhones = null;
    target.editAutoCode = null;
    target.btnAutoCode = null;
    target.mTopView = null;
    target.checkbox = null;
    target.tv_in_user_rule = null;
    target.tv_privacy = null;
    target.img_pic = null;
    target.et_code = null;

    // Removing each listener breaks the reference from the view to the activity through the
    // captured target, and then the binding drops its own reference to the view.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnAutoCode.setOnClickListener(null);
    viewBtnAutoCode = null;
    viewTvInUserRule.setOnClickListener(null);
    viewTvInUserRule = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
    viewImgPic.setOnClickListener(null);
    viewImgPic = null;
  }
}
