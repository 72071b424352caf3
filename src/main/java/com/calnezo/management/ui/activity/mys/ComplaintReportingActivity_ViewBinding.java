/*
 * Connects ComplaintReportingActivity's seven checkboxes, time label, time-selection layout, list,
 * problem and phone fields, commit button and scroll view to views under a root view. Only
 * layoutSelectTime and btnCommit get click listeners. Both pass the clicked view to
 * target.onClick, which can branch on its id. unbind clears every field and both listeners and
 * works only once.
 */
package com.calnezo.management.ui.activity.mys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class ComplaintReportingActivity_ViewBinding implements Unbinder {
  private ComplaintReportingActivity target;

  /**
   * The two clickable views are held here because unbind nulls the target's fields first and still
   * needs these references to remove the listeners.
   */
  private View layoutSelectTimeView;

  private View btnCommitView;

  @UiThread
  public ComplaintReportingActivity_ViewBinding(ComplaintReportingActivity target) {
    // The one-argument form searches the activity window's decor view, so the layout must already
    // be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintReportingActivity_ViewBinding(final ComplaintReportingActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the stated class. Any failure
    // stops the constructor with the earlier fields already assigned.
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox_1, "field 'checkbox1'", CheckBox.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox_2, "field 'checkbox2'", CheckBox.class);
    target.checkbox3 = Utils.findRequiredViewAsType(source, R.id.checkbox_3, "field 'checkbox3'", CheckBox.class);
    target.checkbox4 = Utils.findRequiredViewAsType(source, R.id.checkbox_4, "field 'checkbox4'", CheckBox.class);
    target.checkbox5 = Utils.findRequiredViewAsType(source, R.id.checkbox_5, "field 'checkbox5'", CheckBox.class);
    target.checkbox6 = Utils.findRequiredViewAsType(source, R.id.checkbox_6, "field 'checkbox6'", CheckBox.class);
    target.checkbox7 = Utils.findRequiredViewAsType(source, R.id.checkbox_7, "field 'checkbox7'", CheckBox.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    View view;
    // One lookup serves two purposes: castView types the view for the field, and the untyped view
    // is kept for the listener.
    view = Utils.findRequiredView(source, R.id.layout_select_time, "field 'layoutSelectTime' and method 'onClick'");
    target.layoutSelectTime = Utils.castView(view, R.id.layout_select_time, "field 'layoutSelectTime'", LinearLayout.class);
    layoutSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked. Passing it on lets one onClick tell the time selector
        // apart from the commit button.
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.editProblem = Utils.findRequiredViewAsType(source, R.id.edit_problem, "field 'editProblem'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    // A separate debouncing listener per view, so a quick tap on one view does not suppress a tap
    // on the other.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintReportingActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws rather than clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox1 = null;
    target.checkbox2 = null;
    target.checkbox3 = null;
    target.checkbox4 = null;
    target.checkbox5 = null;
    target.checkbox6 = null;
    target.checkbox7 = null;
    target.txtTime = null;
    target.layoutSelectTime = null;
    target.recyclerView = null;
    target.editProblem = null;
    target.editPhone = null;
    target.btnCommit = null;
    target.scrollView = null;

    // Listeners are removed through the saved views, since the matching target fields were nulled
    // just above.
    layoutSelectTimeView.setOnClickListener(null);
    layoutSelectTimeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
