/*
 * ButterKnife unbinder for FirstSortActivity. It finds each of the activity's five annotated views
 * by id and stores it in the matching field, and unbind sets those fields back to null. Each
 * lookup throws if the id is missing or the view has another type, and the quoted field name
 * appears in the error message.
 */
package com.calnezo.management.ui.activity.work.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class FirstSortActivity_ViewBinding implements Unbinder {
  private FirstSortActivity target;

  @UiThread
  public FirstSortActivity_ViewBinding(FirstSortActivity target) {
    // Searching the window's decor view covers the whole content tree, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstSortActivity_ViewBinding(FirstSortActivity target, View source) {
    this.target = target;

    target.btnReturn = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btnReturn'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btn_add_goods = Utils.findRequiredViewAsType(source, R.id.btn_add_goods, "field 'btn_add_goods'", LinearLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
    target.btnNewTwoSort = Utils.findRequiredViewAsType(source, R.id.btn_new_two_sort, "field 'btnNewTwoSort'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstSortActivity target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later call fails on the check above.
    this.target = null;

    target.btnReturn = null;
    target.txtTitle = null;
    target.btn_add_goods = null;
    target.btnSave = null;
    target.btnNewTwoSort = null;
  }
}
