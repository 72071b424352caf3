/*
 * Binds NewSortActivity's form views from a root view into its fields: five text fields, two image
 * views, a save button, a title, a return button, two radio buttons with their group, and a top
 * view. The two images, save and return all send clicks to the single onClick(View), so the
 * activity has to branch on the view's id. The clicked views are also kept here, because unbind
 * first nulls every activity field and then uses these copies to remove the listeners; unbind
 * throws if the bindings are already cleared.
 */
package com.calnezo.management.ui.activity.work.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class NewSortActivity_ViewBinding implements Unbinder {
  private NewSortActivity target;

  private View viewImgPicture1;

  private View viewImgPicture2;

  private View viewBtnSave;

  private View viewBtnReturn;

  @UiThread
  public NewSortActivity_ViewBinding(NewSortActivity target) {
    // Takes the decor view as root, so the activity must have set its content view first; every
    // lookup below is required and throws if its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSortActivity_ViewBinding(final NewSortActivity target, View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editKeyword = Utils.findRequiredViewAsType(source, R.id.edit_keyword, "field 'editKeyword'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.editSerialNumber1 = Utils.findRequiredViewAsType(source, R.id.edit_serial_number_1, "field 'editSerialNumber1'", EditText.class);
    target.editSerialNumber2 = Utils.findRequiredViewAsType(source, R.id.edit_serial_number_2, "field 'editSerialNumber2'", EditText.class);
    // findRequiredView and castView are split so that the untyped view can be kept in
    // viewImgPicture1 while the typed one goes into the field.
    view = Utils.findRequiredView(source, R.id.img_picture_1, "field 'imgPicture1' and method 'onClick'");
    target.imgPicture1 = Utils.castView(view, R.id.img_picture_1, "field 'imgPicture1'", ImageView.class);
    viewImgPicture1 = view;
    // Debounced, so taps that arrive before the previous click has been dispatched are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_picture_2, "field 'imgPicture2' and method 'onClick'");
    target.imgPicture2 = Utils.castView(view, R.id.img_picture_2, "field 'imgPicture2'", ImageView.class);
    viewImgPicture2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'btnReturn' and method 'onClick'");
    target.btnReturn = Utils.castView(view, R.id.btn_return, "field 'btnReturn'", ImageView.class);
    viewBtnReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio buttons and their group are bound without listeners, so the activity reads their
    // state itself.
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.group1 = Utils.findRequiredViewAsType(source, R.id.group1, "field 'group1'", RadioGroup.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this.target to null before clearing makes any later unbind fail at the check above.
    this.target = null;

    target.editName = null;
    target.editKeyword = null;
    target.editContent = null;
    target.editSerialNumber1 = null;
    target.editSerialNumber2 = null;
    target.imgPicture1 = null;
    target.imgPicture2 = null;
    target.btnSave = null;
    target.txtTitle = null;
    target.btnReturn = null;
    target.radio1 = null;
    target.radio2 = null;
    target.group1 = null;
    target.mTopView = null;

    // Each stored view has its listener set to null, so the view no longer holds the anonymous
    // listener, which captures the activity.
    viewImgPicture1.setOnClickListener(null);
    viewImgPicture1 = null;
    viewImgPicture2.setOnClickListener(null);
    viewImgPicture2 = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnReturn.setOnClickListener(null);
    viewBtnReturn = null;
  }
}
