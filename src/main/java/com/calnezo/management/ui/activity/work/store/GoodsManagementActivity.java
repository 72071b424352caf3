/*
 * Loads the store's profile from the server and shows its avatar, name and description. The
 * toolbar first shows a fixed title and switches to the store name after a successful response.
 * The request carries the session token from MyApplication. A status of 401 clears that token, the
 * company id and the stored user, then asks the activity manager to return to login. Tapping the
 * new-category row opens NewSortActivity.
 */
package com.calnezo.management.ui.activity.work.store;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.StoreMessageBean;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.view.XcroundRectImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsManagementActivity extends BaseActivity {
    @BindView(R.id.img_head)
    XcroundRectImageView imgHead;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.layout_new_sort)
    LinearLayout layoutNewSort;
    @BindView(R.id.top_view)
    View mTopView;
    /**
     * Stays null until a response with status 1 arrives, and is set only inside the request
     * callback.
     */
    private StoreMessageBean bean=null;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_goods_management;
    }

    @Override
    protected void initData() {
        initTitle("商品管理");
    }

    @Override
    protected void initView() {
        // The request runs asynchronously, so the views keep their layout defaults until the
        // callback fills them.
        initHttp();
    }

    @OnClick(R.id.layout_new_sort)
    public void onClick() {
        Intent intent=new Intent(mActivity,NewSortActivity.class);
        // NewSortActivity receives its title text and the level string "L1" as extras.
        intent.putExtra("title","新建分类");
        intent.putExtra("level","L1");
        startActivity(intent);
    }
    private void initHttp() {
        OkHttpUtils.get().url("https://203.0.113.10/admin/v2/nideshop/info")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        // A body that is not JSON prints a stack trace and leaves jsonObject null,
                        // which the check below turns into a silent return.
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            return;
                        }
                        // optInt returns 0 when "status" is missing, so a body such as {"msg":"x"}
                        // matches neither branch and leaves the screen unchanged.
                        if (jsonObject.optInt("status") == 1) {
                            // Gson parses the full response a second time into the bean; the lines
                            // after this call getData() on it, so they need that object to be
                            // present.
                            bean = new Gson().fromJson(response, StoreMessageBean.class);
                            initTitle(bean.getData().getName());
                            GlideUtils.load(mActivity, bean.getData().getAvatar(), imgHead);
                            txtTitle.setText(AppUtils.isEmptyValue(bean.getData().getName()));
                            txtContent.setText(AppUtils.isEmptyValue(bean.getData().getShopkeeperDescription()));
                        } else if (jsonObject.optInt("status") == 401) {
                            // token expired: clear the session and go back to login
                            MyApplication.getInstance().setTokenID("");
                            MyApplication.companyId = "";
                            MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                            AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                        }
                    }

                });

    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // top_view acts as the status-bar spacer, and then a second builder asks for dark icons.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
