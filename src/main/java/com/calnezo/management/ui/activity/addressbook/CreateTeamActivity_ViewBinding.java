package com.calnezo.management.ui.activity.addressbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnezo.management.R;
import com.calnezo.management.view.XcroundRectImageView;

public class CreateTeamActivity_ViewBinding implements Unbinder {
  private CreateTeamActivity target;

  private View viewImgTouxiang;

  private View viewBtnAddAdministrator;

  private View viewBtnAddTeamMember;

  private View viewBtnGreateTeam;

  private View viewLayoutIndustry;

  private View viewLayoutPeopleScale;

  private View viewLayoutArea;

  @UiThread
  public CreateTeamActivity_ViewBinding(CreateTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTeamActivity_ViewBinding(final CreateTeamActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_touxiang, "field 'imgTouxiang' and method 'onClick'");
    target.imgTouxiang = Utils.castView(view, R.id.img_touxiang, "field 'imgTouxiang'", XcroundRectImageView.class);
    viewImgTouxiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_administrator, "field 'btn_add_administrator' and method 'onClick'");
    target.btn_add_administrator = Utils.castView(view, R.id.btn_add_administrator, "field 'btn_add_administrator'", TextView.class);
    viewBtnAddAdministrator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutAddAdministrator = Utils.findRequiredViewAsType(source, R.id.layout_add_administrator, "field 'layoutAddAdministrator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_team_member, "field 'btn_add_team_member' and method 'onClick'");
    target.btn_add_team_member = Utils.castView(view, R.id.btn_add_team_member, "field 'btn_add_team_member'", TextView.class);
    viewBtnAddTeamMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutAddMember = Utils.findRequiredViewAsType(source, R.id.layout_add_member, "field 'layoutAddMember'", LinearLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.txt_duty = Utils.findRequiredViewAsType(source, R.id.txt_duty, "field 'txt_duty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_greate_team, "field 'btnGreateTeam' and method 'onClick'");
    target.btnGreateTeam = Utils.castView(view, R.id.btn_greate_team, "field 'btnGreateTeam'", TextView.class);
    viewBtnGreateTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtIndustry = Utils.findRequiredViewAsType(source, R.id.txt_industry, "field 'txtIndustry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_industry, "field 'layoutIndustry' and method 'onClick'");
    target.layoutIndustry = Utils.castView(view, R.id.layout_industry, "field 'layoutIndustry'", LinearLayout.class);
    viewLayoutIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtPeopleScale = Utils.findRequiredViewAsType(source, R.id.txt_people_scale, "field 'txtPeopleScale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_people_scale, "field 'layoutPeopleScale' and method 'onClick'");
    target.layoutPeopleScale = Utils.castView(view, R.id.layout_people_scale, "field 'layoutPeopleScale'", LinearLayout.class);
    viewLayoutPeopleScale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_area, "field 'layoutArea' and method 'onClick'");
    target.layoutArea = Utils.castView(view, R.id.layout_area, "field 'layoutArea'", LinearLayout.class);
    viewLayoutArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTouxiang = null;
    target.btn_add_administrator = null;
    target.layoutAddAdministrator = null;
    target.btn_add_team_member = null;
    target.layoutAddMember = null;
    target.editName = null;
    target.txt_duty = null;
    target.btnGreateTeam = null;
    target.txtIndustry = null;
    target.layoutIndustry = null;
    target.txtPeopleScale = null;
    target.layoutPeopleScale = null;
    target.txtArea = null;
    target.layoutArea = null;
    target.scrollView = null;

    viewImgTouxiang.setOnClickListener(null);
    viewImgTouxiang = null;
    viewBtnAddAdministrator.setOnClickListener(null);
    viewBtnAddAdministrator = null;
    viewBtnAddTeamMember.setOnClickListener(null);
    viewBtnAddTeamMember = null;
    viewBtnGreateTeam.setOnClickListener(null);
    viewBtnGreateTeam = null;
    viewLayoutIndustry.setOnClickListener(null);
    viewLayoutIndustry = null;
    viewLayoutPeopleScale.setOnClickListener(null);
    viewLayoutPeopleScale = null;
    viewLayoutArea.setOnClickListener(null);
    viewLayoutArea = null;
  }
}
