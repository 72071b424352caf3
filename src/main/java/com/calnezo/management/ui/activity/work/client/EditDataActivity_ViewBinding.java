/*
 * Binds EditDataActivity's five clickable LinearLayout rows and three value TextViews. Each row's
 * clicks go through a debounced listener to the shared onClick(View), which gets the tapped row as
 * its argument. The row views are stored here as well as in the activity, so that unbind can still
 * reach each row to detach its listener after nulling the activity's eight fields. unbind can run
 * only once and throws if called again.
 */
package com.calnezo.management.ui.activity.work.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;

public class EditDataActivity_ViewBinding implements Unbinder {
  private EditDataActivity target;

  /**
   * These five references exist only for unbind, and the activity's copies are nulled before the
   * listeners are removed.
   */
  private View viewLayoutModificationTel;

  private View viewLayoutPlantingScale;

  private View viewLayoutAdhesiveness;

  private View viewLayoutSocialNetwork;

  private View viewLayoutExplain;

  @UiThread
  public EditDataActivity_ViewBinding(EditDataActivity target) {
    // Uses the decor view as root, so the first required lookup fails if the content view is not
    // yet set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDataActivity_ViewBinding(final EditDataActivity target, View source) {
    this.target = target;

    View view;
    // If layout_modification_tel is absent, this throws IllegalStateException with the field and
    // method named in the message. If the view is not a LinearLayout, castView throws next.
    view = Utils.findRequiredView(source, R.id.layout_modification_tel, "field 'layoutModificationTel' and method 'onClick'");
    target.layoutModificationTel = Utils.castView(view, R.id.layout_modification_tel, "field 'layoutModificationTel'", LinearLayout.class);
    viewLayoutModificationTel = view;
    // Debouncing drops a second tap that arrives before the first click's re-enable runs on the
    // main thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_planting_scale, "field 'layoutPlantingScale' and method 'onClick'");
    target.layoutPlantingScale = Utils.castView(view, R.id.layout_planting_scale, "field 'layoutPlantingScale'", LinearLayout.class);
    viewLayoutPlantingScale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_adhesiveness, "field 'layoutAdhesiveness' and method 'onClick'");
    target.layoutAdhesiveness = Utils.castView(view, R.id.layout_adhesiveness, "field 'layoutAdhesiveness'", LinearLayout.class);
    viewLayoutAdhesiveness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_social_network, "field 'layoutSocialNetwork' and method 'onClick'");
    target.layoutSocialNetwork = Utils.castView(view, R.id.layout_social_network, "field 'layoutSocialNetwork'", LinearLayout.class);
    viewLayoutSocialNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No TextView is bound here to go with layout_explain, unlike the scale, adhesiveness and
    // social network rows.
    view = Utils.findRequiredView(source, R.id.layout_explain, "field 'layoutExplain' and method 'onClick'");
    target.layoutExplain = Utils.castView(view, R.id.layout_explain, "field 'layoutExplain'", LinearLayout.class);
    viewLayoutExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The value labels are bound after all the listeners and get none of their own.
    target.txtPlantingScale = Utils.findRequiredViewAsType(source, R.id.txt_planting_scale, "field 'txtPlantingScale'", TextView.class);
    target.txtAdhesiveness = Utils.findRequiredViewAsType(source, R.id.txt_adhesiveness, "field 'txtAdhesiveness'", TextView.class);
    target.txtSocialNetwork = Utils.findRequiredViewAsType(source, R.id.txt_social_network, "field 'txtSocialNetwork'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDataActivity target = this.target;
    // The first unbind cleared target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutModificationTel = null;
    target.layoutPlantingScale = null;
    target.layoutAdhesiveness = null;
    target.layoutSocialNetwork = null;
    target.layoutExplain = null;
    target.txtPlantingScale = null;
    target.txtAdhesiveness = null;
    target.txtSocialNetwork = null;

    // Each setOnClickListener(null) frees the activity captured by that row's listener, and then
    // the binding drops its own reference to the row.
    viewLayoutModificationTel.setOnClickListener(null);
    viewLayoutModificationTel = null;
    viewLayoutPlantingScale.setOnClickListener(null);
    viewLayoutPlantingScale = null;
    viewLayoutAdhesiveness.setOnClickListener(null);
    viewLayoutAdhesiveness = null;
    viewLayoutSocialNetwork.setOnClickListener(null);
    viewLayoutSocialNetwork = null;
    viewLayoutExplain.setOnClickListener(null);
    viewLayoutExplain = null;
  }
}
