/*
 * Binds the client-detail screen's views into ClientDetailActivity's fields and wires eight of
 * them to the activity's single onClick handler. The constructor looks up every view under one
 * root, casts it to its field's type, and keeps its own reference to each clickable view. unbind
 * later clears the activity's fields and detaches those listeners. The binder works once: after
 * unbind has run, calling it again throws.
 */
package com.calnezo.management.ui.activity.work.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import com.calnezo.management.view.XcroundRectImageView;

public class ClientDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in and whose onClick receives clicks. It becomes null in
   * unbind, which marks the binding as cleared.
   */
  private ClientDetailActivity target;

  /**
   * This and the seven View fields after it keep the clickable views only so that unbind can
   * remove their listeners. The activity's own fields are nulled before that happens.
   */
  private View layoutExplainView;

  private View layoutContributionDegreeView;

  private View layoutTurnoveView;

  private View layoutVisitRecordView;

  private View btnNavigationView;

  private View btnMorePicView;

  private View layoutMessage1View;

  private View btnReleaseView;

  @UiThread
  public ClientDetailActivity_ViewBinding(ClientDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientDetailActivity_ViewBinding(final ClientDetailActivity target, View source) {
    this.target = target;

    // Reused scratch reference for each clickable view, which is needed both as a typed field and
    // as a listener host.
    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);
    target.txtRecentTime = Utils.findRequiredViewAsType(source, R.id.txt_recent_time, "field 'txtRecentTime'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    // Clickable views are looked up as plain View first and then cast. The same object is then
    // stored in the typed field, in the binder's own field, and receives the listener.
    view = Utils.findRequiredView(source, R.id.layout_explain, "field 'layoutExplain' and method 'onClick'");
    target.layoutExplain = Utils.castView(view, R.id.layout_explain, "field 'layoutExplain'", LinearLayout.class);
    layoutExplainView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, so a fast double tap reaches onClick once. The anonymous class captures target,
    // which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same target.onClick with the clicked view, so the activity
        // has to tell them apart by view id.
        target.onClick(p0);
      }
    });
    target.layoutAddTel = Utils.findRequiredViewAsType(source, R.id.layout_add_tel, "field 'layoutAddTel'", LinearLayout.class);
    target.txtPlantingScale = Utils.findRequiredViewAsType(source, R.id.txt_planting_scale, "field 'txtPlantingScale'", TextView.class);
    target.txtContributionDegree = Utils.findRequiredViewAsType(source, R.id.txt_contribution_degree, "field 'txtContributionDegree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_contribution_degree, "field 'layoutContributionDegree' and method 'onClick'");
    target.layoutContributionDegree = Utils.castView(view, R.id.layout_contribution_degree, "field 'layoutContributionDegree'", LinearLayout.class);
    layoutContributionDegreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTurnove = Utils.findRequiredViewAsType(source, R.id.txt_turnove, "field 'txtTurnove'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_turnove, "field 'layoutTurnove' and method 'onClick'");
    target.layoutTurnove = Utils.castView(view, R.id.layout_turnove, "field 'layoutTurnove'", LinearLayout.class);
    layoutTurnoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtAdhesiveness = Utils.findRequiredViewAsType(source, R.id.txt_adhesiveness, "field 'txtAdhesiveness'", TextView.class);
    target.txtVisitRecord = Utils.findRequiredViewAsType(source, R.id.txt_visit_record, "field 'txtVisitRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_visit_record, "field 'layoutVisitRecord' and method 'onClick'");
    target.layoutVisitRecord = Utils.castView(view, R.id.layout_visit_record, "field 'layoutVisitRecord'", LinearLayout.class);
    layoutVisitRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtSocialNetwork = Utils.findRequiredViewAsType(source, R.id.txt_social_network, "field 'txtSocialNetwork'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The navigation button is bound as a TextView, not a Button, so the layout may use any
    // TextView subclass for it.
    view = Utils.findRequiredView(source, R.id.btn_navigation, "field 'btnNavigation' and method 'onClick'");
    target.btnNavigation = Utils.castView(view, R.id.btn_navigation, "field 'btnNavigation'", TextView.class);
    btnNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Head image uses the app's own XcroundRectImageView type; a plain ImageView in the layout
    // would fail the type check.
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", XcroundRectImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_more_pic, "field 'btnMorePic' and method 'onClick'");
    target.btnMorePic = Utils.castView(view, R.id.btn_more_pic, "field 'btnMorePic'", ImageView.class);
    btnMorePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Although named gridView, this field is a RecyclerView; its grid behaviour must come from
    // whatever layout manager the activity sets.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", RecyclerView.class);
    target.layout_pic = Utils.findRequiredViewAsType(source, R.id.layout_pic, "field 'layout_pic'", LinearLayout.class);
    target.layoutSocialNetwork = Utils.findRequiredViewAsType(source, R.id.layout_social_network, "field 'layoutSocialNetwork'", LinearLayout.class);
    target.txt_massage = Utils.findRequiredViewAsType(source, R.id.txt_massage, "field 'txt_massage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_message_1, "field 'layoutMessage1' and method 'onClick'");
    target.layoutMessage1 = Utils.castView(view, R.id.layout_message_1, "field 'layoutMessage1'", LinearLayout.class);
    layoutMessage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onClick'");
    target.btnRelease = Utils.castView(view, R.id.btn_release, "field 'btnRelease'", TextView.class);
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding; it has no listener, so unbind only nulls it.
    target.layoutMassage2 = Utils.findRequiredViewAsType(source, R.id.layout_massage_2, "field 'layoutMassage2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the activity can still be reached after this.target is nulled
    // on the next line.
    ClientDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call hit the check above and
    // throw.
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbind.
    target.txtName = null;
    target.txtArea = null;
    target.txtRecentTime = null;
    target.txtAddress = null;
    target.layoutExplain = null;
    target.layoutAddTel = null;
    target.txtPlantingScale = null;
    target.txtContributionDegree = null;
    target.layoutContributionDegree = null;
    target.txtTurnove = null;
    target.layoutTurnove = null;
    target.txtAdhesiveness = null;
    target.txtVisitRecord = null;
    target.layoutVisitRecord = null;
    target.txtSocialNetwork = null;
    target.recyclerView = null;
    target.btnNavigation = null;
    target.head_img = null;
    target.btnMorePic = null;
    target.gridView = null;
    target.layout_pic = null;
    target.layoutSocialNetwork = null;
    target.txt_massage = null;
    target.layoutMessage1 = null;
    target.editMessage = null;
    target.btnRelease = null;
    target.layoutMassage2 = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through its
    // captured target, to the activity. The binder's own reference to the view is then released.
    layoutExplainView.setOnClickListener(null);
    layoutExplainView = null;
    layoutContributionDegreeView.setOnClickListener(null);
    layoutContributionDegreeView = null;
    layoutTurnoveView.setOnClickListener(null);
    layoutTurnoveView = null;
    layoutVisitRecordView.setOnClickListener(null);
    layoutVisitRecordView = null;
    btnNavigationView.setOnClickListener(null);
    btnNavigationView = null;
    btnMorePicView.setOnClickListener(null);
    btnMorePicView = null;
    layoutMessage1View.setOnClickListener(null);
    layoutMessage1View = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
  }
}
