/*
 * Connects a ScanAddActivity to its layout views. The constructors look up the top view and the
 * scan ImageView by id and store them in the activity's fields, and unbind sets those fields back
 * to null.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class ScanAddActivity_ViewBinding implements Unbinder {
  private ScanAddActivity target;

  @UiThread
  public ScanAddActivity_ViewBinding(ScanAddActivity target) {
    // With no root view given, the window's decor view is searched, so the activity's content must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanAddActivity_ViewBinding(ScanAddActivity target, View source) {
    this.target = target;

    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.imgScan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'imgScan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanAddActivity target = this.target;
    // target is set to null by the first call, so a second unbind throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.imgScan = null;
  }
}
