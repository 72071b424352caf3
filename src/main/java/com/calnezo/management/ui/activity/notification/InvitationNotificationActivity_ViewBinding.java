/*
 * Binds an InvitationNotificationActivity to its layout. It stores an image, company and phone
 * TextViews, two TextView buttons and the top view in the activity's fields. Both buttons feed the
 * activity's single onClick through debounced listeners, so that method has to branch on the view
 * it is given. unbind clears all six fields and both listeners, and is valid once per binding.
 */
package com.calnezo.management.ui.activity.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class InvitationNotificationActivity_ViewBinding implements Unbinder {
  private InvitationNotificationActivity target;

  private View viewBtnReturn;

  private View viewBtnAgain;

  /**
   * Convenience form for an activity whose content view is already set; it searches from the
   * window's decor view.
   */
  @UiThread
  public InvitationNotificationActivity_ViewBinding(InvitationNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationNotificationActivity_ViewBinding(final InvitationNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.imgCompany = Utils.findRequiredViewAsType(source, R.id.img_company, "field 'imgCompany'", ImageView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    // Looking up by id before casting lets the error message name both the field and the onClick
    // method that need this view.
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'btnReturn' and method 'onClick'");
    target.btnReturn = Utils.castView(view, R.id.btn_return, "field 'btnReturn'", TextView.class);
    viewBtnReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_again, "field 'btnAgain' and method 'onClick'");
    target.btnAgain = Utils.castView(view, R.id.btn_again, "field 'btnAgain'", TextView.class);
    viewBtnAgain = view;
    // The listener captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationNotificationActivity target = this.target;
    // Guards against a second unbind, after which all bound references are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCompany = null;
    target.txtCompany = null;
    target.txtPhone = null;
    target.btnReturn = null;
    target.btnAgain = null;
    target.mTopView = null;

    viewBtnReturn.setOnClickListener(null);
    viewBtnReturn = null;
    viewBtnAgain.setOnClickListener(null);
    viewBtnAgain = null;
  }
}
