package com.calnezo.management.ui.activity.addressbook;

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

public class TeamDetailActivity_ViewBinding implements Unbinder {
  private TeamDetailActivity target;

  private View viewBtnDissolveTeam;

  private View viewBtnDeleteMember;

  private View viewLayoutTeam;

  private View viewLayoutQrCode;

  private View viewImgHead;

  @UiThread
  public TeamDetailActivity_ViewBinding(TeamDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDetailActivity_ViewBinding(final TeamDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_dissolve_team, "field 'btnDissolveTeam' and method 'onClick'");
    target.btnDissolveTeam = Utils.castView(view, R.id.btn_dissolve_team, "field 'btnDissolveTeam'", TextView.class);
    viewBtnDissolveTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_member, "field 'btnDeleteMember' and method 'onClick'");
    target.btnDeleteMember = Utils.castView(view, R.id.btn_delete_member, "field 'btnDeleteMember'", TextView.class);
    viewBtnDeleteMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_team, "field 'layoutTeam' and method 'onClick'");
    target.layoutTeam = Utils.castView(view, R.id.layout_team, "field 'layoutTeam'", LinearLayout.class);
    viewLayoutTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qr_code, "field 'layoutQrCode' and method 'onClick'");
    target.layoutQrCode = Utils.castView(view, R.id.layout_qr_code, "field 'layoutQrCode'", LinearLayout.class);
    viewLayoutQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", XcroundRectImageView.class);
    viewImgHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txt_name_1 = Utils.findRequiredViewAsType(source, R.id.txt_name_1, "field 'txt_name_1'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDissolveTeam = null;
    target.btnDeleteMember = null;
    target.layoutTeam = null;
    target.layoutQrCode = null;
    target.imgHead = null;
    target.txtName = null;
    target.txt_name_1 = null;
    target.txtPhone = null;
    target.mTopView = null;

    viewBtnDissolveTeam.setOnClickListener(null);
    viewBtnDissolveTeam = null;
    viewBtnDeleteMember.setOnClickListener(null);
    viewBtnDeleteMember = null;
    viewLayoutTeam.setOnClickListener(null);
    viewLayoutTeam = null;
    viewLayoutQrCode.setOnClickListener(null);
    viewLayoutQrCode = null;
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
  }
}
