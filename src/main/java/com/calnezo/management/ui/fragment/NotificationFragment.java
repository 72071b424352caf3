/*
 * Shows a paged, searchable list of notifications that are fetched from the server into mData and
 * drawn by NotificationAdapter inside a SmartRefreshLayout and a MultiStateView. The search key,
 * pull-to-refresh, error reload, and a return from any child screen opened with request code 1 all
 * reset page to 1 and call initHttp. Load-more increments page instead. The initHttp callback
 * clears mData when page is 1 and appends to it otherwise. Tapping an item posts a read mark
 * through initHttpRead and opens a screen chosen by the item's type. A 401 status in either
 * response clears the token, the company id and the saved user, then calls
 * removeAllActivityForLogon.
 */
package com.calnezo.management.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseFragment;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.NotificationListBean;
import com.calnezo.management.ui.activity.notification.ApplyActivity;
import com.calnezo.management.ui.activity.notification.InvitationNotificationActivity;
import com.calnezo.management.ui.activity.notification.NotificationDetailActivity;
import com.calnezo.management.ui.activity.notification.ReleaseNotificationActivity;
import com.calnezo.management.ui.adapter.NotificationAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.utils.Utils;
import com.calnezo.management.view.MultiStateView;
import com.calnezo.management.view.MyDividerItemDecoration;
import com.calnezo.management.view.MyItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：消息通知
 */

public class NotificationFragment extends BaseFragment {
    /**
     * Its trimmed text is sent as the search parameter on every list request, including load-more,
     * so later pages keep the same filter.
     */
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_release)
    TextView btnRelease;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state_view)
    MultiStateView stateView;
    private NotificationAdapter mAdapter;

    /**
     * One-based page number sent as pageNum. Every listener shares it, and the response callback
     * reads it when the reply arrives to decide whether to clear the list or append to it.
     */
    private int page = 1;
    /**
     * Sent as pageSize and also used as the last-page threshold: a page with fewer items than this
     * ends load-more.
     */
    private int pageSize = 10;
    /**
     * The same list instance is handed to the adapter, so it is only changed in place and followed
     * by notifyDataSetChanged; assigning a new list would leave the adapter on the old one.
     */
    private List<NotificationListBean.ListBean> mData = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.notification_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The adapter must exist before initListener runs, because initListener registers the item
        // click listener on mAdapter.
        mAdapter = new NotificationAdapter(mData, mActivity);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.addItemDecoration(new MyDividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        rv.setAdapter(mAdapter);
        // The loading view stays up until the first response switches the view to content, empty
        // or error.
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action is consumed; other actions return false so
                // their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //键盘上搜索按钮的处理逻辑

                    page = 1;
                    // Because page was reset just above, the response clears mData rather than
                    // appending the search results to the old list.
                    initHttp();
                    Utils.hideSoftKeyboard(mActivity);
                    flag = true;
                }
                return flag;
            }
        });
        initListener();
    }

    @Override
    public void initData() {
        // First load: page is still 1 and the search box is normally empty at this point.
        initHttp();
    }

    private void initListener() {
        mRefreshLayout.setEnableOverScrollDrag(true);

        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The request starts 500 ms after the pull. The page reset happens inside the
                // runnable, so it is applied just before the call.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        initHttp();
                    }
                }, 500);
            }
        });

        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, after the first page is shown, page becomes 2 and the
                        // request asks for pageNum 2 with the current search text.
                        page = page + 1;
                        initHttp();
                    }
                }, 500);
            }
        });

        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                // Reloading from the error view restarts from the first page.
                page = 1;
                initHttp();
            }
        });

        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The read mark is posted for the tapped id before the type check, so it is sent
                // for every type, including types that open no screen.
                initHttpRead(mData.get(position).getId());
                if (mData != null && mData.size() != 0) {
                    // The type string is compared with three fixed values; any other type opens
                    // nothing. All three screens use request code 1, so returning from them
                    // reloads the list through onActivityResult.
                    if ("进团邀请通知".equals(mData.get(position).getType())) {
                        Intent intent = new Intent(mActivity, InvitationNotificationActivity.class);
                        intent.putExtra("id", mData.get(position).getId());
                        startActivityForResult(intent, 1);
                    } else if ("申请入团通知".equals(mData.get(position).getType())) {
                        Intent intent = new Intent(mActivity, ApplyActivity.class);
                        intent.putExtra("id", mData.get(position).getId());
                        startActivityForResult(intent, 1);
                    } else if ("工作通知".equals(mData.get(position).getType())) {
                        Intent intent = new Intent(mActivity, NotificationDetailActivity.class);
                        // Only this branch also passes the item's creation time to the next
                        // screen.
                        intent.putExtra("time", mData.get(position).getCreatedAt());
                        intent.putExtra("id", mData.get(position).getId());
                        startActivityForResult(intent, 1);
                    }
                }

            }
        });
    }

    /**
     * Sends a GET with the token, page, pageSize and the current search text, then updates the
     * list, the state view and the refresh indicators according to the reply.
     */
    private void initHttp() {
        OkHttpUtils
                .get()
                .url("https://203.0.113.10/api/v2/company/myNotification")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("pageNum", page + "")
                .addParams("pageSize", pageSize + "")
                .addParams("search", editSearch.getText().toString().trim())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stateView.setViewState(MultiStateView.ViewState.ERROR);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Pull-to-refresh is ended on every reply, before parsing, so the
                        // indicator also stops when parsing fails.
                        mRefreshLayout.finishRefresh();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not JSON takes the same path as a network failure
                            // and shows the error view.
                            onError(null, e, id);//不是 JSON 的返回按请求失败处理
                            return;
                        }
                        // Status is read as a string here; only "1" counts as success.
                        String status = jsonObject.optString("status");

                        if ("1".equals(status)) {
                            NotificationListBean bean = GsonUtils.fromJson(response, NotificationListBean.class);
                            // An empty page 1 shows the no-data view. An empty later page only
                            // disables further load-more and keeps the items already shown.
                            if (bean.getList() == null || bean.getList().size() == 0) {
                                if (page == 1) {
                                    stateView.setImgEmptyIcon(R.mipmap.ic_img_no_data);
                                    stateView.setViewState(MultiStateView.ViewState.EMPTY);
                                } else {
                                    //数据已全部加载
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                stateView.setViewState(MultiStateView.ViewState.CONTENT);
                                // Page 1 replaces the list, which is how refresh, search and
                                // reload avoid duplicating items.
                                if (page == 1) {
                                    mData.clear();
                                }
                                // For example, 7 items with pageSize 10 ends load-more. Exactly 10
                                // leaves it enabled, and if the next page comes back empty, the
                                // empty-list branch above ends it.
                                if (bean.getList().size() < pageSize) {
                                    //数据已全部加载
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                mData.addAll(bean.getList());
                                mAdapter.notifyDataSetChanged();
                                // Ends the load-more indicator after the new items have been
                                // added.
                                mRefreshLayout.finishLoadMore();

                            }
                        } else {
                            // Any other status shows the server's message and the empty view,
                            // whatever page was being loaded.
                            toast(jsonObject.optString("message"));
                            stateView.setViewState(MultiStateView.ViewState.EMPTY);
                            // The same field is read again as a number; 401 clears the stored
                            // session values before removeAllActivityForLogon is called.
                            if (401 == jsonObject.optInt("status")) {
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
     * Posts a read mark for one notification id, sent as the ids parameter. Success changes
     * nothing on this screen; the list is refreshed when the opened screen returns through
     * onActivityResult.
     */
    private void initHttpRead(String id) {
        OkHttpUtils
                .post()
                .url("https://203.0.113.10/api/v2/company/readNotification")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("ids", id)
                .build()
                .execute(new StringCallback() {

                    // Network failures of the read mark are ignored, and the detail screen has
                    // already been opened.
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
                        // A non-success status shows the server's message; a reply that is not
                        // JSON is only logged.
                        if (!"1".equals(status)) {
                            toast(jsonObject.optString("message"));
                            if (401 == jsonObject.optInt("status")) {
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
     * Butter Knife routes taps on the release button to this method.
     */
    @OnClick({R.id.btn_release})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_release://通知发布
                Intent intent = new Intent(mActivity, ReleaseNotificationActivity.class);
                // Request code 1 makes the list reload when the release screen closes.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads for request code 1 whatever the result code, even when the child screen
        // was simply backed out of.
        if (requestCode == 1) {
            page = 1;
            initHttp();
        }
    }
}
