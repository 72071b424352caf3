/*
 * Wires ReleaseNotificationActivity's fields and click handlers to its inflated views, and later
 * undoes that wiring. The constructor looks up each view by id, assigns it to the activity's
 * field, and routes clicks on btn_release and btn_return to the activity's onClick. unbind clears
 * the same fields and listeners and may be called only once.
 */
package com.calnezo.management.ui.activity.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class ReleaseNotificationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private ReleaseNotificationActivity target;

  /**
   * Kept only so that unbind can remove this button's listener.
   */
  private View btnReleaseView;

  private View btnReturnView;

  @UiThread
  public ReleaseNotificationActivity_ViewBinding(ReleaseNotificationActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseNotificationActivity_ViewBinding(final ReleaseNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // findRequiredView throws if the id is absent. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onClick'");
    target.btnRelease = Utils.castView(view, R.id.btn_release, "field 'btnRelease'", TextView.class);
    btnReleaseView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    // The activity has no field for btn_return, so only a click listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'onClick'");
    btnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseNotificationActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.btnRelease = null;
    target.txtTime = null;
    target.editContent = null;
    target.txtNumber = null;

    // Listeners are removed so the views no longer call back into the unbound activity.
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
  }
}
