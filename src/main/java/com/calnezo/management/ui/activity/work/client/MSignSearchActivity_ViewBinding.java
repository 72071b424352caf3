/*
 * Connects MSignSearchActivity to its layout: the constructor looks up six views under a root view
 * and stores them in the activity's fields, and gives the return button a click listener that
 * calls the activity's no-argument onClick. unbind may run only once after construction; it nulls
 * those fields and detaches the listener, and a second call throws IllegalStateException.
 */
package com.calnezo.management.ui.activity.work.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import com.calnezo.management.view.TagFlowLayout;

public class MSignSearchActivity_ViewBinding implements Unbinder {
  private MSignSearchActivity target;

  private View viewBtnReturn;

  @UiThread
  public MSignSearchActivity_ViewBinding(MSignSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSignSearchActivity_ViewBinding(final MSignSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mHistoryContent = Utils.findRequiredViewAsType(source, R.id.ll_history_content, "field 'mHistoryContent'", LinearLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // The description string names the field and method, and it appears in the exception thrown if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'btnReturn' and method 'onClick'");
    target.btnReturn = Utils.castView(view, R.id.btn_return, "field 'btnReturn'", ImageView.class);
    // Kept separately because unbind nulls target.btnReturn but still needs the view to remove its
    // listener.
    viewBtnReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'editText'", EditText.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_records, "field 'tagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MSignSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryContent = null;
    target.mTopView = null;
    target.btnReturn = null;
    target.btnSearch = null;
    target.editText = null;
    target.tagFlowLayout = null;

    viewBtnReturn.setOnClickListener(null);
    viewBtnReturn = null;
  }
}
