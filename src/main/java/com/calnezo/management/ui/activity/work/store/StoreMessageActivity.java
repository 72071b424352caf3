/*
 * Shows the store's profile and lets the user open it for editing. initData reads the optional
 * "tag" extra, wires the title bar's back and "编辑" buttons, then calls initHttp, which fetches the
 * profile with the session TokenID. A status of 1 is parsed into bean and written to the header
 * image, name, description and tag views. A status of 401 wipes the session and returns to login.
 * bean is the only state the edit button reads, so editing does nothing until a successful
 * response has arrived.
 */
package com.calnezo.management.ui.activity.work.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dl7.tag.TagLayout;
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
import com.calnezo.management.view.XTitleBar;
import com.calnezo.management.view.XcroundRectImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城信息
 */

public class StoreMessageActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.img_head)
    XcroundRectImageView imgHead;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.tag_layout_1)
    TagLayout tagLayout1;

    /**
     * Replaced in initData by the "tag" extra, which is null when the caller sent none; the back
     * button checks it with TextUtils.isEmpty, which treats null and "" alike.
     */
    private String tag = "";
    /**
     * Stays null until a response with status 1 is parsed; the edit button checks it before use.
     */
    private StoreMessageBean bean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_store_message;
    }

    @Override
    protected void initData() {

        tag = getIntent().getStringExtra("tag");

        initTitle("商城")
                .setRightTextColor(getResources().getColor(R.color.text_black))
                .setRightText("编辑")
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean != null) {
                            // The whole parsed response goes to the editor as the "bean" extra,
                            // and this screen finishes, so going back from the editor skips it.
                            Intent intent = new Intent(mActivity, NewStoreActivity.class);
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                            finish();
                        }
                    }
                })
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(tag)) {
                            // Result code 1 is sent only when the caller passed a non-empty tag;
                            // otherwise the caller gets whatever result was set before, by default
                            // canceled.
                            setResult(1);
                        }
                        finish();
                    }
                });


        initHttp();


    }

    private void initHttp() {
        OkHttpUtils.get().url("https://203.0.113.10/admin/v2/nideshop/info")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject = null;
                try {
                    // The body is parsed here only to read status, and parsed again by Gson below;
                    // a body that is not JSON leaves jsonObject null and the response is dropped.
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    return;
                }
                if (jsonObject.optInt("status") == 1) {
                    bean = new Gson().fromJson(response, StoreMessageBean.class);
                    XTitleBar.build(mActivity).setTitle(bean.getData().getName());
                    GlideUtils.load(mActivity, bean.getData().getAvatar(), imgHead);
                    txtTitle.setText(AppUtils.isEmptyValue(bean.getData().getName()));
                    txtContent.setText(AppUtils.isEmptyValue(bean.getData().getShopkeeperDescription()));
                    // addTags is called only with a non-empty list, so a null tag list never
                    // reaches the layout.
                    if (bean.getData().getTags() != null && bean.getData().getTags().size() != 0) {
                        tagLayout1.addTags(bean.getData().getTags());
                    }

                } else if (jsonObject.optInt("status") == 401) {
                    // Token, company id and the stored user record are all cleared before
                    // removeAllActivityForLogon, so login starts with no session left.
                    MyApplication.getInstance().setTokenID("");
                    MyApplication.companyId="";
                    MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                    AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mTopView reserves the status bar's height, and the next call switches the status bar to
        // dark text.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }
}
