/*
 * ButterKnife unbinder for GoodsManagementActivity. It finds the top spacer, the header image, the
 * title and content text, and the new-category row. Clicks on that row go to the activity's
 * no-argument onClick through a DebouncingOnClickListener. A required id that is absent, or a view
 * of the wrong type, makes Utils throw.
 */
package com.calnezo.management.ui.activity.work.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import com.calnezo.management.view.XcroundRectImageView;

public class GoodsManagementActivity_ViewBinding implements Unbinder {
  private GoodsManagementActivity target;

  /**
   * The row is kept here because unbind nulls the activity's field but still has to remove this
   * view's click listener.
   */
  private View viewLayoutNewSort;

  @UiThread
  public GoodsManagementActivity_ViewBinding(GoodsManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsManagementActivity_ViewBinding(final GoodsManagementActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", XcroundRectImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    // The message names both the field and the method, so a missing row is reported for both
    // bindings.
    view = Utils.findRequiredView(source, R.id.layout_new_sort, "field 'layoutNewSort' and method 'onClick'");
    target.layoutNewSort = Utils.castView(view, R.id.layout_new_sort, "field 'layoutNewSort'", LinearLayout.class);
    viewLayoutNewSort = view;
    // The debouncing listener drops a rapid second tap, so a double tap does not open two
    // NewSortActivity screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsManagementActivity target = this.target;
    // unbind works only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.imgHead = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.layoutNewSort = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewLayoutNewSort.setOnClickListener(null);
    viewLayoutNewSort = null;
  }
}
