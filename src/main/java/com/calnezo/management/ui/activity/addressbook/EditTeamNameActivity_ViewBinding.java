package com.calnezo.management.ui.activity.addressbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class EditTeamNameActivity_ViewBinding implements Unbinder {
  private EditTeamNameActivity target;

  @UiThread
  public EditTeamNameActivity_ViewBinding(EditTeamNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTeamNameActivity_ViewBinding(EditTeamNameActivity target, View source) {
    this.target = target;

    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTeamNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.editName = null;
  }
}
