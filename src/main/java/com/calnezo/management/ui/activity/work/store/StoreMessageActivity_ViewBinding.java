/*
 * Binds StoreMessageActivity's five view fields to views in its layout, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Every lookup is required,
 * so a missing id or a wrong view type fails at bind time, with the field named in the message.
 */
package com.calnezo.management.ui.activity.work.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dl7.tag.TagLayout;
import com.calnezo.management.R;
import com.calnezo.management.view.XcroundRectImageView;

public class StoreMessageActivity_ViewBinding implements Unbinder {
  private StoreMessageActivity target;

  @UiThread
  public StoreMessageActivity_ViewBinding(StoreMessageActivity target) {
    // Uses the decor view so every id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreMessageActivity_ViewBinding(StoreMessageActivity target, View source) {
    this.target = target;

    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", XcroundRectImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.tagLayout1 = Utils.findRequiredViewAsType(source, R.id.tag_layout_1, "field 'tagLayout1'", TagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreMessageActivity target = this.target;
    // Each binding can be unbound once: the target is dropped first, so a second call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.imgHead = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.tagLayout1 = null;
  }
}
