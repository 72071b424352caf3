/*
 * Shows a company's QR code so others can scan it to join. initData reads the "companyId" extra,
 * sets the title and requests that company's info with the session token. On status "1", the
 * qrCode URL from the reply is loaded into imgScan. Any other status shows the server message, and
 * "401" also clears the stored session and returns to login.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.CompanyItemBean;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ScanAddActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.img_scan)
    ImageView imgScan;
    /**
     * Replaced from the "companyId" extra in initData before the request is built.
     */
    private String companyId = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_scan_add;
    }

    @Override
    protected void initData() {
        companyId = getIntent().getStringExtra("companyId");
        initTitle("扫码加入");
        initHttp();
    }

    @Override
    protected void initView() {

    }

    private void initHttp() {
        OkHttpUtils
                .get()
                .url("https://203.0.113.10/api/v2/company/companyByIdInfo")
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
                            CompanyItemBean mBean = GsonUtils.fromJson(response, CompanyItemBean.class);
                            // Only the bean itself is checked for null before its data is read.
                            if(mBean!=null){
                                // The two-argument GlideUtils.load overload is used here, without
                                // passing the activity.
                                GlideUtils.load(mBean.getData().getQrCode(),imgScan);
                            }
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

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sizes the top_view placeholder to the status bar, then switches to dark status-bar
        // icons.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
