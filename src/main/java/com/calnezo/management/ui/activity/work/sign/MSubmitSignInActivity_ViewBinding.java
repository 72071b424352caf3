/*
 * Connects the views of the MSubmitSignInActivity screen to its fields and sends clicks on the
 * layout_add_wuliao row and the tv_submit view to the activity's onClick. The constructor finds
 * each view by id and throws if an id is missing or a view has the wrong type. It also keeps the
 * two clickable views so that unbind can detach their listeners. unbind may run only once, and
 * afterwards the activity's view fields are null.
 */
package com.calnezo.management.ui.activity.work.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class MSubmitSignInActivity_ViewBinding implements Unbinder {
  private MSubmitSignInActivity target;

  /**
   * Kept only so that unbind can clear the click listener on layout_add_wuliao.
   */
  private View view2131231059;

  /**
   * Holds the tv_submit view, which has no field on the activity, so that unbind can still remove
   * its listener.
   */
  private View view2131231419;

  @UiThread
  public MSubmitSignInActivity_ViewBinding(MSubmitSignInActivity target) {
    // Searches from the window's decor view, so every id must be somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSubmitSignInActivity_ViewBinding(final MSubmitSignInActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.tvSignLocation = Utils.findRequiredViewAsType(source, R.id.tv_sign_location, "field 'tvSignLocation'", TextView.class);
    target.etSignDesc = Utils.findRequiredViewAsType(source, R.id.et_sign_desc, "field 'etSignDesc'", EditText.class);
    target.rvSignImgs = Utils.findRequiredViewAsType(source, R.id.rv_sign_imgs, "field 'rvSignImgs'", RecyclerView.class);
    target.llObjectWrap = Utils.findRequiredViewAsType(source, R.id.ll_object_wrap, "field 'llObjectWrap'", LinearLayout.class);
    target.tvSignUser = Utils.findRequiredViewAsType(source, R.id.tv_sign_user, "field 'tvSignUser'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", LinearLayout.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_add_wuliao, "field 'layout_add_wuliao' and method 'onClick'");
    target.layout_add_wuliao = Utils.castView(view, R.id.layout_add_wuliao, "field 'layout_add_wuliao'", LinearLayout.class);
    view2131231059 = view;
    // The debouncing listener drops a click that comes too soon after the last one, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txt_wuliao is bound as a plain View, with no type check.
    target.txt_wuliao = Utils.findRequiredView(source, R.id.txt_wuliao, "field 'txt_wuliao'");
    // Only a listener is attached here, because the submit view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131231419 = view;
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
    MSubmitSignInActivity target = this.target;
    // A second unbind throws instead of clearing the fields again without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.tvSignTime = null;
    target.tvSignLocation = null;
    target.etSignDesc = null;
    target.rvSignImgs = null;
    target.llObjectWrap = null;
    target.tvSignUser = null;
    target.swipeLayout = null;
    target.layout_add_wuliao = null;
    target.txt_wuliao = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
    view2131231419.setOnClickListener(null);
    view2131231419 = null;
  }
}
