/*
 * Shows the account screen. initData fires three asynchronous requests that fill the user card,
 * the current company card and the list of companies the user has joined. Their results land in
 * bean and mList, which later taps rely on: the settings entry needs bean, and the switch-team
 * entry needs a non-empty mList. Choosing a company in the bottom sheet posts a switch request,
 * updates the company card and broadcasts a MysEvent over EventBus. Returning from settings with
 * result code 2 repeats all three requests.
 */
package com.calnezo.management.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.codingending.popuplayout.PopupLayout;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseFragment;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.CompanyItemBean;
import com.calnezo.management.bean.CompanyListBean;
import com.calnezo.management.bean.UserInfo;
import com.calnezo.management.bean.UserInfoBean;
import com.calnezo.management.bean.event.MysEvent;
import com.calnezo.management.ui.activity.mys.AboutUsActivity;
import com.calnezo.management.ui.activity.mys.ComplaintReportingActivity;
import com.calnezo.management.ui.activity.mys.FeedbackActivity;
import com.calnezo.management.ui.activity.mys.MainSettingActivity;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.view.XcroundRectImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MysFragment extends BaseFragment {

    @BindView(R.id.img_head)
    XcroundRectImageView imgHead;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.layout_about_us)
    LinearLayout layoutAboutUs;
    @BindView(R.id.layout_tousu)
    LinearLayout layoutTousu;
    @BindView(R.id.txt_versions)
    TextView txtVersions;
    @BindView(R.id.layout_first)
    LinearLayout layout_first;
    @BindView(R.id.img_company_head)
    XcroundRectImageView imgCompanyHead;
    @BindView(R.id.txt_company_name)
    TextView txtCompanyName;

    /**
     * Holds the last successful user-info reply and stays null until initHttp succeeds. Until then
     * the settings tap does nothing and logout stores an empty phone.
     */
    private UserInfoBean bean;
    /**
     * Companies offered in the switch sheet. The list is emptied at the start of every companyList
     * reply and refilled only on status 1.
     */
    private List<CompanyListBean.CompanyBean> mList = new ArrayList<>();

    /**
     * Default display, used to give the bottom sheet a minimum width equal to the display width.
     */
    private Display display;//获取显示信息的对象

    @Override
    protected int getContentViewId() {
        return R.layout.mys_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The label is fixed at creation from AppUtils.getVersionName and is not refreshed later.
        txtVersions.setText("当前版本" + AppUtils.getVersionName(mContext));

        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
    }

    @Override
    public void initData() {
        // The three requests are independent and their replies can arrive in any order. Each
        // callback updates only its own part of the screen.
        initHttp();
        initHttpCompany();
        initHttpCutTeam();
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.img_setting, R.id.layout_my_team, R.id.layout_cut_team, R.id.layout_recommend_to_friend, R.id.layout_tousu, R.id.layout_about_us, R.id.layout_feedback, R.id.layout_log_out})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_setting:
                // Settings opens only once user info has loaded. Request code 2 pairs with the
                // check in onActivityResult, so a matching result reloads everything.
                if (bean != null) {
                    Intent intent = new Intent(mActivity, MainSettingActivity.class);
                    intent.putExtra("headUrl", bean.getData().getAvatar());
                    intent.putExtra("phone", bean.getData().getMobile());
                    intent.putExtra("userbean", bean);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.layout_my_team:
                toast("正在开发中");
                break;
            case R.id.layout_cut_team:
                // This branch fires when the company list has not arrived yet, failed, or came
                // back empty.
                if (mList == null || mList.size() == 0) {
                    toast("暂无切换的团队");
                } else {
                    initPopwindow("请选择团队", mList);
                }
                break;
            case R.id.layout_recommend_to_friend:
                toast("正在开发中");
                break;
            case R.id.layout_tousu:
                Intent complaintIntent = new Intent(mActivity, ComplaintReportingActivity.class);
                startActivity(complaintIntent);
                break;
            case R.id.layout_about_us:
                Intent intent = new Intent(mActivity, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_feedback:
                Intent feedbackIntent = new Intent(mActivity, FeedbackActivity.class);
                startActivity(feedbackIntent);
                break;
            case R.id.layout_log_out:
                // Logout goes through the server first, and local state is cleared only from its
                // reply.
                initHttpLogOut();
                break;
        }
    }

    private void initHttp() {
        OkHttpUtils.get().url("https://203.0.113.10/api/v2/user/userInfo")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Status is compared as a string, so only "1" and "401" pick a special
                        // branch. Any other value just toasts the message.
                        String status = jsonObject.optString("status");
                        if ("1".equals(status)) {
                            // The whole reply is parsed again into UserInfoBean and kept in bean
                            // for the settings and logout paths.
                            bean = GsonUtils.fromJson(response, UserInfoBean.class);
                            GlideUtils.load(bean.getData().getAvatar(), imgHead);
                            txtName.setText(AppUtils.isEmptyValue(bean.getData().getNickname()));
                            txtPhone.setText("电话号码：" + AppUtils.isEmptyValue(bean.getData().getMobile()));
                        } else {
                            toast(jsonObject.optString("message"));
                            // On 401 the token, companyId and stored user are all emptied before
                            // removeAllActivityForLogon is called with the host activity.
                            if ("401".equals(status)) {
                                MyApplication.getInstance().setTokenID("");
                                MyApplication.companyId = "";
                                MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                                AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                            }
                        }
                    }
                });
    }

    private void initHttpLogOut() {
        OkHttpUtils.get().url("https://203.0.113.10/api/v2/user/ajaxLogout")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        String status = jsonObject.optString("status");
                        String message = jsonObject.optString("message");
                        // On success the stored user record keeps the phone but blanks the
                        // password. For example, a user whose mobile is M is saved through
                        // GsonUtils.toJson as a UserInfo with phone M and password "".
                        if ("1".equals(status)) {
                            toast("成功退出登录");
                            MyApplication.getInstance().setTokenID("");
                            UserInfo info = new UserInfo();
                            info.phone = bean != null ? bean.getData().getMobile() : "";
                            info.password = "";
                            MySpUtisl.setUser(mActivity, "userinfo", "user", GsonUtils.toJson(info));
                            AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                        } else {
                            toast(message);
                            // 无效的token，要处理
                            if ("请登录".equals(message)) {
                                MyApplication.getInstance().setTokenID("");
                                MyApplication.companyId = "";
                                MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                                AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                            }
                        }
                    }
                });
    }

    private void initHttpCompany() {
        OkHttpUtils.get().url("https://203.0.113.10/api/v2/company/getWorkCompany")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        String status = jsonObject.optString("status");
                        if ("1".equals(status)) {
                            // This local bean shadows the user-info field and holds only the
                            // company reply.
                            CompanyItemBean bean = GsonUtils.fromJson(response, CompanyItemBean.class);
                            // A null data object means there is no current work company, so the
                            // company row is hidden instead of showing earlier values.
                            if (bean.getData() != null) {
                                layout_first.setVisibility(View.VISIBLE);
                                GlideUtils.load(bean.getData().getAvatar(), imgCompanyHead);
                                txtCompanyName.setText(AppUtils.isEmptyValue(bean.getData().getName()));
                            } else {
                                layout_first.setVisibility(View.GONE);
                            }
                        } else {
                            toast(jsonObject.optString("message"));
                            if ("401".equals(jsonObject.optString("status"))) {
                                MyApplication.getInstance().setTokenID("");
                                MyApplication.companyId = "";
                                MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                                AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                            }
                        }
                    }
                });
    }

    private void initHttpCutTeam() {
        OkHttpUtils.get().url("https://203.0.113.10/api/v2/company/companyList")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("name", "")
                .addParams("myJoin", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Clearing happens before parsing, so any reply that is not a successful
                        // one, including an unparsable body, leaves the list empty.
                        mList.clear();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        String status = jsonObject.optString("status");
                        if ("1".equals(status)) {
                            CompanyListBean bean = GsonUtils.fromJson(response, CompanyListBean.class);
                            // The list is refilled from the parsed reply, and the switch-team tap
                            // then sees it as non-empty only if the server returned at least one
                            // company.
                            mList.addAll(bean.getList());
                        } else {
                            toast(jsonObject.optString("message"));
                            if ("401".equals(jsonObject.optString("status"))) {
                                MyApplication.getInstance().setTokenID("");
                                MyApplication.companyId = "";
                                MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                                AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                            }
                        }
                    }
                });
    }

    /**
     * Sent as a POST with the chosen company id. On success the company card is redrawn from the
     * reply rather than from the list entry that was tapped.
     */
    private void initHttpCutTeamStatus(String companyId) {
        OkHttpUtils.post().url("https://203.0.113.10/api/v2/company/switchWorkCompany")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("companyId", companyId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        String status = jsonObject.optString("status");
                        if ("1".equals(status)) {
                            CompanyItemBean bean = GsonUtils.fromJson(response, CompanyItemBean.class);
                            // The switched company's image is taken from getHeadimgurl, while the
                            // initial company load reads getAvatar.
                            GlideUtils.load(bean.getData().getHeadimgurl(), imgCompanyHead);
                            txtCompanyName.setText(AppUtils.isEmptyValue(bean.getData().getName()));
                            // The event is posted only after a successful switch, so EventBus
                            // subscribers learn of the new work company.
                            EventBus.getDefault().post(new MysEvent("1"));
                        } else {
                            toast(jsonObject.optString("message"));
                            if ("401".equals(jsonObject.optString("status"))) {
                                MyApplication.getInstance().setTokenID("");
                                MyApplication.companyId = "";
                                MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                                AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                            }
                        }
                    }
                });
    }

    /**
     * Builds a bottom sheet from view_actionsheet with one inflated row per company in list, each
     * showing avatar and name. Tapping a row requests a switch to that company's id and dismisses
     * the sheet. Cancel just dismisses it.
     */
    private void initPopwindow(String title, List<CompanyListBean.CompanyBean> list) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_actionsheet, null);
        // Relies on display having been set in initView, so the sheet spans at least the display
        // width.
        view.setMinimumWidth(display.getWidth());
        ScrollView scrollContent = (ScrollView) view.findViewById(R.id.sLayout_content);
        LinearLayout lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        lLayout_content.removeAllViews();
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        // The PopupLayout is created before the rows so each row's listener and the cancel button
        // can capture it for dismissal.
        final PopupLayout popupLayout = PopupLayout.init(mActivity, view);
        for (int i = 0; i < list.size(); i++) {
            View viewItem = LayoutInflater.from(mActivity).inflate(R.layout.item_company_list_1, null);
            LinearLayout layout_1 = viewItem.findViewById(R.id.layout_1);
            TextView txt_name = viewItem.findViewById(R.id.txt_name);
            XcroundRectImageView img_head = viewItem.findViewById(R.id.img_head);
            GlideUtils.load(list.get(i).getAvatar(), img_head);
            txt_name.setText(list.get(i).getName());
            lLayout_content.addView(viewItem);
            // finalI copies the loop index for the anonymous listener. The company id is read from
            // list only when the row is actually tapped.
            final int finalI = i;
            layout_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initHttpCutTeamStatus(list.get(finalI).getId());
                    popupLayout.dismiss();
                }
            });
        }
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupLayout.dismiss();
            }
        });
        popupLayout.show(PopupLayout.POSITION_BOTTOM);
        popupLayout.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 2. Any other return leaves the screen
        // as it was.
        if (requestCode == 2 && resultCode == 2) {
            initHttp();
            initHttpCompany();
            initHttpCutTeam();
        }
    }
}
