/*
 * Binds MSignContactsManActivity's contact list, three tab labels with their underline views, four
 * dropdown buttons with their panels, label grids and OK and reset buttons, and also a mask view
 * and the back, add and search controls. Twenty clickable views each get their own debounced
 * listener, and every one calls the same onClick(View), so the view passed in is the only thing
 * that tells the sources apart. Each clickable view is also stored in a private field here, which
 * unbind uses to remove the listeners after nulling the activity's fields. unbind may run once,
 * and a repeat call throws.
 */
package com.calnezo.management.ui.activity.work.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import com.calnezo.management.view.Dropdown1Button;
import com.calnezo.management.view.LabelGridLayout;

public class MSignContactsManActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind, so a null value marks the binding as
   * spent.
   */
  private MSignContactsManActivity target;

  /**
   * Each view field below mirrors one listener set in the constructor and exists only so unbind
   * can remove it. img_search has no activity field, so viewImgSearch is the only reference to it
   * here.
   */
  private View viewTvNewDevelopment;

  private View viewTvWaitAdvance;

  private View viewTvOldUser;

  private View viewBtnAddClient;

  private View viewIvBack;

  private View viewAllViewMask;

  private View viewDrop1;

  private View viewDrop2;

  private View viewDrop3;

  private View viewDrop4;

  private View viewBtnOk1;

  private View viewBtnOk2;

  private View viewBtnOk3;

  private View viewBtnOk4;

  private View viewBtnReset1;

  private View viewBtnReset2;

  private View viewBtnReset3;

  private View viewBtnReset4;

  private View viewTvNewTianjia;

  private View viewImgSearch;

  @UiThread
  public MSignContactsManActivity_ViewBinding(MSignContactsManActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, or the first
    // lookup, rv_visit_contacts, throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSignContactsManActivity_ViewBinding(final MSignContactsManActivity target, View source) {
    // target is final because the twenty anonymous listeners capture it, so until unbind runs,
    // each clickable view keeps the activity reachable.
    this.target = target;

    View view;
    // The list itself gets no listener here, and only its RecyclerView type is checked by the
    // cast.
    target.rvVisitContacts = Utils.findRequiredViewAsType(source, R.id.rv_visit_contacts, "field 'rvVisitContacts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_development, "field 'tvNewDevelopment' and method 'onClick'");
    target.tvNewDevelopment = Utils.castView(view, R.id.tv_new_development, "field 'tvNewDevelopment'", TextView.class);
    viewTvNewDevelopment = view;
    // Debounced like every listener in this class: a second tap that arrives before the previous
    // click's re-enable runs on the main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line1 is bound to tv_new_development_line as a plain View with no cast, so any widget type
    // in the layout is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.tv_new_development_line, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.tv_wait_advance, "field 'tvWaitAdvance' and method 'onClick'");
    target.tvWaitAdvance = Utils.castView(view, R.id.tv_wait_advance, "field 'tvWaitAdvance'", TextView.class);
    viewTvWaitAdvance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line2 and line3 follow the same pattern as line1 for the other two tabs, each mapped from
    // its tab id with a _line suffix.
    target.line2 = Utils.findRequiredView(source, R.id.tv_wait_advance_line, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.tv_old_user, "field 'tvOldUser' and method 'onClick'");
    target.tvOldUser = Utils.castView(view, R.id.tv_old_user, "field 'tvOldUser'", TextView.class);
    viewTvOldUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line3 = Utils.findRequiredView(source, R.id.tv_old_user_line, "field 'line3'");
    // btn_add_client is a RelativeLayout, so the whole container is the click target.
    view = Utils.findRequiredView(source, R.id.btn_add_client, "field 'btn_add_client' and method 'onClick'");
    target.btn_add_client = Utils.castView(view, R.id.btn_add_client, "field 'btn_add_client'", RelativeLayout.class);
    viewBtnAddClient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // all_view_mask is stored as markView without a cast, because the field is a plain View. Its
    // clicks go to the same onClick as the dropdowns.
    view = Utils.findRequiredView(source, R.id.all_view_mask, "field 'markView' and method 'onClick'");
    target.markView = view;
    viewAllViewMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the four dropdown buttons is cast to Dropdown1Button, and castView throws
    // IllegalStateException if the layout declares a different class.
    view = Utils.findRequiredView(source, R.id.drop1, "field 'dropBtn1' and method 'onClick'");
    target.dropBtn1 = Utils.castView(view, R.id.drop1, "field 'dropBtn1'", Dropdown1Button.class);
    viewDrop1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drop2, "field 'dropBtn2' and method 'onClick'");
    target.dropBtn2 = Utils.castView(view, R.id.drop2, "field 'dropBtn2'", Dropdown1Button.class);
    viewDrop2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drop3, "field 'dropBtn3' and method 'onClick'");
    target.dropBtn3 = Utils.castView(view, R.id.drop3, "field 'dropBtn3'", Dropdown1Button.class);
    viewDrop3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drop4, "field 'dropBtn4' and method 'onClick'");
    target.dropBtn4 = Utils.castView(view, R.id.drop4, "field 'dropBtn4'", Dropdown1Button.class);
    viewDrop4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The panels layout_1 to layout_4 and the grids lgl_label_1 to lgl_label_4 are bound by index
    // to dropLayout1 to dropLayout4 and lglLabel1 to lglLabel4, without listeners.
    target.dropLayout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'dropLayout1'", RelativeLayout.class);
    target.dropLayout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'dropLayout2'", RelativeLayout.class);
    target.dropLayout3 = Utils.findRequiredViewAsType(source, R.id.layout_3, "field 'dropLayout3'", RelativeLayout.class);
    target.dropLayout4 = Utils.findRequiredViewAsType(source, R.id.layout_4, "field 'dropLayout4'", RelativeLayout.class);
    target.lglLabel1 = Utils.findRequiredViewAsType(source, R.id.lgl_label_1, "field 'lglLabel1'", LabelGridLayout.class);
    target.lglLabel2 = Utils.findRequiredViewAsType(source, R.id.lgl_label_2, "field 'lglLabel2'", LabelGridLayout.class);
    target.lglLabel3 = Utils.findRequiredViewAsType(source, R.id.lgl_label_3, "field 'lglLabel3'", LabelGridLayout.class);
    target.lglLabel4 = Utils.findRequiredViewAsType(source, R.id.lgl_label_4, "field 'lglLabel4'", LabelGridLayout.class);
    // OK buttons 1 to 4 and reset buttons 1 to 4 each get a separate listener object, but all of
    // them call the same onClick.
    view = Utils.findRequiredView(source, R.id.btn_ok_1, "field 'btnOk1' and method 'onClick'");
    target.btnOk1 = Utils.castView(view, R.id.btn_ok_1, "field 'btnOk1'", TextView.class);
    viewBtnOk1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok_2, "field 'btnOk2' and method 'onClick'");
    target.btnOk2 = Utils.castView(view, R.id.btn_ok_2, "field 'btnOk2'", TextView.class);
    viewBtnOk2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok_3, "field 'btnOk3' and method 'onClick'");
    target.btnOk3 = Utils.castView(view, R.id.btn_ok_3, "field 'btnOk3'", TextView.class);
    viewBtnOk3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok_4, "field 'btnOk4' and method 'onClick'");
    target.btnOk4 = Utils.castView(view, R.id.btn_ok_4, "field 'btnOk4'", TextView.class);
    viewBtnOk4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_1, "field 'btn_reset_1' and method 'onClick'");
    target.btn_reset_1 = Utils.castView(view, R.id.btn_reset_1, "field 'btn_reset_1'", TextView.class);
    viewBtnReset1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_2, "field 'btn_reset_2' and method 'onClick'");
    target.btn_reset_2 = Utils.castView(view, R.id.btn_reset_2, "field 'btn_reset_2'", TextView.class);
    viewBtnReset2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_3, "field 'btn_reset_3' and method 'onClick'");
    target.btn_reset_3 = Utils.castView(view, R.id.btn_reset_3, "field 'btn_reset_3'", TextView.class);
    viewBtnReset3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_4, "field 'btn_reset_4' and method 'onClick'");
    target.btn_reset_4 = Utils.castView(view, R.id.btn_reset_4, "field 'btn_reset_4'", TextView.class);
    viewBtnReset4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_new_tianjia is clickable, while its underline, tv_new_tianjia_line, is bound below as a
    // plain View with no listener.
    view = Utils.findRequiredView(source, R.id.tv_new_tianjia, "field 'tv_new_tianjia' and method 'onClick'");
    target.tv_new_tianjia = Utils.castView(view, R.id.tv_new_tianjia, "field 'tv_new_tianjia'", TextView.class);
    viewTvNewTianjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_new_tianjia_line = Utils.findRequiredView(source, R.id.tv_new_tianjia_line, "field 'tv_new_tianjia_line'");
    // This is a method-only binding: the message names no field and nothing is assigned to the
    // activity, so this view can be reached only through viewImgSearch.
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onClick'");
    viewImgSearch = view;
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
    MSignContactsManActivity target = this.target;
    // Guards against a second unbind. The local copy above lets the method keep using the activity
    // after this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 32 activity fields are nulled, including the plain View ones, so code that reads them
    // after unbind sees null rather than views of the torn-down layout.
    target.rvVisitContacts = null;
    target.tvNewDevelopment = null;
    target.line1 = null;
    target.tvWaitAdvance = null;
    target.line2 = null;
    target.tvOldUser = null;
    target.line3 = null;
    target.btn_add_client = null;
    target.ivBack = null;
    target.markView = null;
    target.dropBtn1 = null;
    target.dropBtn2 = null;
    target.dropBtn3 = null;
    target.dropBtn4 = null;
    target.dropLayout1 = null;
    target.dropLayout2 = null;
    target.dropLayout3 = null;
    target.dropLayout4 = null;
    target.lglLabel1 = null;
    target.lglLabel2 = null;
    target.lglLabel3 = null;
    target.lglLabel4 = null;
    target.btnOk1 = null;
    target.btnOk2 = null;
    target.btnOk3 = null;
    target.btnOk4 = null;
    target.btn_reset_1 = null;
    target.btn_reset_2 = null;
    target.btn_reset_3 = null;
    target.btn_reset_4 = null;
    target.tv_new_tianjia = null;
    target.tv_new_tianjia_line = null;

    // Listeners are cleared in the order they were set. Each call removes the captured activity
    // from that view, and then the binding drops the view itself.
    viewTvNewDevelopment.setOnClickListener(null);
    viewTvNewDevelopment = null;
    viewTvWaitAdvance.setOnClickListener(null);
    viewTvWaitAdvance = null;
    viewTvOldUser.setOnClickListener(null);
    viewTvOldUser = null;
    viewBtnAddClient.setOnClickListener(null);
    viewBtnAddClient = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewAllViewMask.setOnClickListener(null);
    viewAllViewMask = null;
    viewDrop1.setOnClickListener(null);
    viewDrop1 = null;
    viewDrop2.setOnClickListener(null);
    viewDrop2 = null;
    viewDrop3.setOnClickListener(null);
    viewDrop3 = null;
    viewDrop4.setOnClickListener(null);
    viewDrop4 = null;
    viewBtnOk1.setOnClickListener(null);
    viewBtnOk1 = null;
    viewBtnOk2.setOnClickListener(null);
    viewBtnOk2 = null;
    viewBtnOk3.setOnClickListener(null);
    viewBtnOk3 = null;
    viewBtnOk4.setOnClickListener(null);
    viewBtnOk4 = null;
    viewBtnReset1.setOnClickListener(null);
    viewBtnReset1 = null;
    viewBtnReset2.setOnClickListener(null);
    viewBtnReset2 = null;
    viewBtnReset3.setOnClickListener(null);
    viewBtnReset3 = null;
    viewBtnReset4.setOnClickListener(null);
    viewBtnReset4 = null;
    viewTvNewTianjia.setOnClickListener(null);
    viewTvNewTianjia = null;
    // viewImgSearch is cleared last. It is the only reference this class keeps to the search view,
    // since the activity has no field for it.
    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
  }
}
