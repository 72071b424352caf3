/*
 * Shows a company member's profile and offers ways to call or report them. initView reads the "id"
 * extra and requests the member's info with the session token. On status "1", the avatar,
 * nickname, sex, mobile and area are filled in, with each text passed through
 * AppUtils.isEmptyValue. The call button opens a confirm dialog only when the phone field holds
 * text, and confirming opens the dialer with that number. The complaint button opens
 * ComplaintReportingActivity with no extras.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.CompanyMemberInfoBean;
import com.calnezo.management.ui.activity.mys.ComplaintReportingActivity;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.view.XcroundRectImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 员工信息
 */
@SuppressWarnings("ALL")
public class PersonalDataActivity extends BaseActivity {

    @BindView(R.id.img_head)
    XcroundRectImageView imgHead;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_sex)
    TextView txtSex;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_area)
    TextView txtArea;
    @BindView(R.id.btn_call)
    RelativeLayout btnCall;
    @BindView(R.id.btn_tousu)
    TextView btnTousu;
    /**
     * The member's user id, replaced from the "id" extra in initView before the request is built.
     */
    private String id = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_txt_personal_data;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Unlike the sibling screens, all setup happens in initView and initData is left empty.
        initTitle("个人资料");
        id = getIntent().getStringExtra("id");
        initHttp();
    }

    @OnClick({R.id.btn_call,R.id.btn_tousu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_call:
                // The phone comes from the text view filled by the response. Before the reply
                // arrives, or if the field is blank, tapping does nothing.
                if(!TextUtils.isEmpty(txtPhone.getText().toString().trim()))
                    initDialog(txtPhone.getText().toString().trim());
                break;
            case R.id.btn_tousu:
                Intent intent = new Intent(mActivity, ComplaintReportingActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initHttp() {
        OkHttpUtils
                .get()
                .url("https://203.0.113.10/api/v2/company/companyMemberInfo")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("userId", id)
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
                        CompanyMemberInfoBean mBean = null;
                        // The reply is mapped to the bean before the status is checked, and its
                        // data is used only on status "1".
                        mBean = GsonUtils.fromJson(response, CompanyMemberInfoBean.class);
                        if ("1".equals(status)) {
                            // The avatar is loaded through GlideUtils into the rounded image view.
                            GlideUtils.load(mActivity,mBean.getData().getAvatar(),imgHead);
                            txtName.setText(AppUtils.isEmptyValue(mBean.getData().getNickname()));
                            txtSex.setText(AppUtils.isEmptyValue(mBean.getData().getSex()));
                            txtPhone.setText(AppUtils.isEmptyValue(mBean.getData().getMobile()));
                            txtArea.setText(AppUtils.isEmptyValue(mBean.getData().getArea()));

                        } else {
                            toast(jsonObject.optString("message"));
                            // On "401", the token, company id and saved user are cleared, and the
                            // screens are then closed back to login.
                            if ("401".equals(status)) {
                                //应用内登录状态失效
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
     * Builds the confirm dialog from a custom layout. show() returns the dialog, so both buttons
     * can dismiss it.
     */
    public void initDialog(String phone){
        View view = View.inflate(mActivity, R.layout.dialog_call_phone, null);
        TextView cancelBtn = (TextView)view.findViewById(R.id.btn_cancel);
        TextView okBtn = (TextView) view.findViewById(R.id.btn_ok);
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(view).show();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                // For example, "13800000000" becomes the URI "tel:13800000000".
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
                startActivity(dialIntent);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // There is no top_view placeholder here; fitsSystemWindows(true) pads the content below
        // the status bar instead.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

}
