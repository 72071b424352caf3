/*
 * Shows one company's avatar, name and phone and sends a request to join it. companyId comes from
 * the scan result in AddTeamActivity or from a picked list item in AddTeamSearchNextActivity. The
 * details are fetched as soon as initData runs, and the join POST is sent from the add button. A
 * successful join returns result 2 and closes, which makes the search screens that launched it
 * close as well.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.CompanyItemBean;
import com.calnezo.management.utils.AppDavikActivityMgr;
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
 * 申请加入团队
 */
public class ApplyAddActivity extends BaseActivity {
    @BindView(R.id.txt_name)TextView txtName;
    @BindView(R.id.txt_phone)TextView txtPhone;
    @BindView(R.id.btn_add)TextView btnAdd;
    @BindView(R.id.img_head)
    XcroundRectImageView imgHead;
    @BindView(R.id.top_view)
    View mTopView;

    /**
     * Used by both requests; an empty or null value is sent as it is.
     */
    private String companyId ="";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_apply_add;
    }

    @Override
    protected void initData() {
        initTitle("申请加入");
        companyId = getIntent().getStringExtra("companyId");
        initHttp();
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.btn_add)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // The label and alpha change first, as feedback, before the POST is sent.
                btnAdd.setText("提交中");
                btnAdd.setAlpha(0.5f);
                initHttpAdd();
                break;
        }
    }

    private void initHttpAdd() {
        // POST carrying the token and company id; the reply is judged only by its "status" field.
        OkHttpUtils.post().url("https://203.0.113.1/api/v2/company/apply")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("companyId", companyId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {}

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
                // On success, result 2 reaches a caller that used request code 2; AddTeamActivity
                // starts this screen without a result.
                if ("1".equals(status)) {
                    toast("申请消息已发送");
                    setResult(2);
                    finish();
                } else {
                    toast(jsonObject.optString("message"));
                    // Status "401" logs the user out, clearing the token, the company id and the
                    // saved user, as the list screen does.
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

    private void initHttp() {
        OkHttpUtils.get().url("https://203.0.113.1/api/v2/company/companyByIdInfo")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("companyId", companyId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {}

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
                // Fields are filled only for status "1"; any other status, or a reply that is not
                // JSON, leaves them as set in the layout.
                if ("1".equals(status)) {
                    CompanyItemBean itemBean = GsonUtils.fromJson(response,CompanyItemBean.class);
                    if (itemBean!=null){
                        GlideUtils.load(itemBean.getData().getHeadimgurl(),imgHead);
                        txtName.setText(itemBean.getData().getName());
                        txtPhone.setText(itemBean.getData().getPhone());
                    }
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).init();
        //状态栏字体深色
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
