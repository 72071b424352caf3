/*
 * Top level of a two-step industry picker. initData sets the title and requests the industry list.
 * The response callback appends the industries into mData, the same list the adapter built in
 * initView shows. Tapping an industry opens IndustryListChildActivity with that entry's children
 * and name under request code 1. When the child screen returns result 1, its "allName" and "id"
 * extras are copied into a new intent and passed on to this screen's caller with result 1, and
 * this screen closes, so the caller gets the final choice in one step.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.IndustryListBean;
import com.calnezo.management.ui.adapter.IndustryListAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.view.MyDividerItemDecoration;
import com.calnezo.management.view.MyItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所在行业
 */
@SuppressWarnings("ALL")
public class IndustryListActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private IndustryListAdapter mAdapter;
    /**
     * The adapter is given this same list instance, so the response handler only appends and
     * notifies. Assigning a new list to the field would leave the adapter showing the old one.
     */
    private List<IndustryListBean.IndustryItemBean> mData = new ArrayList<>();
    private List<IndustryListBean.IndustryItemBean.IndustryItemChildBean> mChildData = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_industry_list;
    }

    @Override
    protected void initData() {
        initTitle("所在行业");
        initHttp();
    }

    @Override
    protected void initView() {
        mAdapter = new IndustryListAdapter(mData, mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mActivity, IndustryListChildActivity.class);
                // The children list is sent as a Serializable extra, so its runtime list and
                // element types must be serializable for the Intent to accept it.
                intent.putExtra("list", (Serializable) mData.get(position).getChildren());
                intent.putExtra("name", mData.get(position).getName());
                // Request code 1 is the value onActivityResult checks before forwarding the
                // selection.
                startActivityForResult(intent, 1);
            }
        });
    }


    /**
     * Fetches the industry tree with a plain GET; unlike the other requests in this package, no
     * TokenID is sent.
     */
    private void initHttp() {
        OkHttpUtils
                .get()
                .url("https://203.0.113.10/api/v2/company/tradeList")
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
                            // The full reply is mapped to IndustryListBean only after status "1"
                            // is confirmed.
                            IndustryListBean mBean = GsonUtils.fromJson(response, IndustryListBean.class);
                            // A missing or empty data array leaves the list untouched and skips
                            // the notify.
                            if (mBean.getData() != null && mBean.getData().size() != 0) {
                                // addAll appends rather than replaces. initHttp is called only
                                // from initData, so the list is filled once for each time the
                                // screen is created.
                                mData.addAll(mBean.getData());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toast(jsonObject.optString("message"));
                            // On "401", the token, company id and saved user are cleared, and then
                            // every screen is closed back to login.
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed child choice (request 1, result 1) is forwarded. Any other result, such
        // as backing out of the child screen, leaves this list open.
        if (requestCode == 1 && resultCode == 1) {
            String allName = data.getStringExtra("allName");
            // -1 is what the caller receives if the child screen sent no id.
            int id = data.getIntExtra("id", -1);
            Intent intent = new Intent();
            intent.putExtra("allName", allName);
            intent.putExtra("id", id);
            setResult(1, intent);
            finish();
        }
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
