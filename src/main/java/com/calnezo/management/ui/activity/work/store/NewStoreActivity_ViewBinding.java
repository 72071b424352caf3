/*
 * Puts the views of a NewStoreActivity layout into that activity's fields and sends clicks on the
 * return button, save button and head image to its onClick(View). The constructor finds each view
 * by resource id, stores it on the target, and keeps each clickable view in a private field as
 * well. unbind() later clears the target's fields and detaches those listeners, and it can succeed
 * only once per binding object.
 */
package com.calnezo.management.ui.activity.work.store;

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

public class NewStoreActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value means the bindings were already
   * cleared.
   */
  private NewStoreActivity target;

  /**
   * Kept only so unbind() can detach the click listener, because target.btnReturn is nulled before
   * that happens.
   */
  private View viewBtnReturn;

  private View viewBtnSave;

  private View viewImgHead;

  @UiThread
  public NewStoreActivity_ViewBinding(NewStoreActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set. If it is not, every required lookup below throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewStoreActivity_ViewBinding(final NewStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description and the id's resource
    // name when the view is absent, so a layout without top_view fails here rather than later with
    // a NullPointerException.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'btnReturn' and method 'onClick'");
    // castView throws IllegalStateException if the view under btn_return is not an ImageView.
    target.btnReturn = Utils.castView(view, R.id.btn_return, "field 'btnReturn'", ImageView.class);
    viewBtnReturn = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run its
    // posted re-enable step, so a quick double tap calls onClick once. The anonymous listener
    // captures target, which is why the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    viewImgHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.editTags = Utils.findRequiredViewAsType(source, R.id.edit_tags, "field 'editTags'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStoreActivity target = this.target;
    // A second unbind() finds target already null and throws here, so it never reaches the view
    // fields that were nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.btnReturn = null;
    target.txtTitle = null;
    target.btnSave = null;
    target.editName = null;
    target.imgHead = null;
    target.editContent = null;
    target.editTags = null;

    // Each listener holds a reference to the activity, so detaching it stops the view from keeping
    // the activity reachable.
    viewBtnReturn.setOnClickListener(null);
    viewBtnReturn = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
  }
}
