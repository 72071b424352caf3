/*
 * Lists refund-related orders page by page, and lets the user search them and open one for
 * details. Every load goes through initHttp. It records the search text, requests the current page
 * with order statuses "-1,401,402", and in its callback either replaces or appends to the shared
 * mData list while driving the refresh layout and the multi-state view. Pull-to-refresh, error
 * reload, return from a detail screen and return from search all reset page to 1 before loading.
 * Load-more increments page and reuses the last search text, and a 401 response clears the
 * session.
 */
package com.calnezo.management.ui.activity.work.store;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.OrderListBean;
import com.calnezo.management.ui.adapter.RefundApplyListAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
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
 * 描述：退款申请
 */
public class RefundApplyActivity extends BaseActivity {
    @BindView(R.id.title_ib_left)
    ImageButton titleIbLeft;
    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.state_view)
    MultiStateView stateView;
    private RefundApplyListAdapter mAdapter;
    /**
     * One-based page number sent to the server. A failed load-more steps it back, so the same page
     * is requested on the next attempt.
     */
    private int page = 1;
    /**
     * Also serves as the end-of-data test: a page with fewer than pageSize items means there are
     * no more pages.
     */
    private int pageSize = 10;
    /**
     * The last search text passed to initHttp. Only load-more reuses it, so that later pages match
     * the query of the first page.
     */
    private String search = "";
    private List<OrderListBean.OrderItemBean> mData = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_refund_apply;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mAdapter = new RefundApplyListAdapter(mData, mActivity);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.addItemDecoration(new MyDividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        rv.setAdapter(mAdapter);
        // The screen starts in the loading state. The first callback switches it to content, empty
        // or error.
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        initHttp("");
    }

    @Override
    public void initListener() {
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh and load-more both wait 500 ms before requesting. Refresh also clears
                // the search text, so pulling after a search shows the unfiltered list again.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        initHttp("");
                    }
                }, 500);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is incremented before the request. If the server reports a failure,
                        // onResponse decrements it again.
                        page++;
                        initHttp(search);
                    }
                }, 500);
            }
        });
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                page = 1;
                initHttp("");
            }
        });
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mActivity, RefundDetailActivity.class);
                // Both extras are sent as strings by prefixing "". Request code 2 makes
                // onActivityResult reload page 1 whenever this screen returns, whatever its result
                // code.
                intent.putExtra("refundStatu", "" + mData.get(position).getRefundStatu());
                intent.putExtra("id", "" + mData.get(position).getId());
                startActivityForResult(intent, 2);
            }
        });
    }

    @OnClick({R.id.title_ib_left, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_ib_left:
                finish();
                break;
            case R.id.btn_search:
                Intent intent = new Intent(mActivity, RefundSearchActivity.class);
                // Request code 1 is matched with result code 1 in onActivityResult, which reads
                // the "record" extra as the new search text.
                intent.putExtra("name", "refund");
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the search screen triggers a filtered reload. Any other result
        // for request 1 leaves the list unchanged.
        if (requestCode == 1 && resultCode == 1) {
            String record = data.getStringExtra("record");
            page = 1;
            initHttp(record);
        }
        if (requestCode == 2) {
            page = 1;
            initHttp("");
        }
    }

    /**
     * The search argument overwrites the field before the request is sent. The field therefore
     * holds the last query sent, not the last one that succeeded.
     */
    private void initHttp(String search) {
        this.search = search;
        OkHttpUtils
                .get()
                .url("https://203.0.113.10/admin/v2/order/list")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("page", "" + page)
                .addParams("limit", "" + pageSize)
                .addParams("orderStatuss", "-1,401,402")
                .addParams("search", search)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request switches to the error view. From there, the reload
                        // listener restarts at page 1 without a search.
                        stateView.setViewState(MultiStateView.ViewState.ERROR);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // This runs on every response, so a pull-to-refresh spinner stops even
                        // when the body cannot be used.
                        mRefreshLayout.finishRefresh();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(null, e, id);//不是 JSON 的返回按请求失败处理
                            return;
                        }
                        // Here the status is compared as a string, while the 401 check below reads
                        // it with optInt. Both checks match whether the server sends the status as
                        // a number or as a string.
                        String status = jsonObject.optString("status");
                        if ("1".equals(status)) {
                            OrderListBean bean = GsonUtils.fromJson(response, OrderListBean.class);
                            if (bean.getList() != null && bean.getList().size() != 0) {
                                stateView.setViewState(MultiStateView.ViewState.CONTENT);
                                // Page 1 replaces the list and later pages append. With pageSize
                                // 10, page 1 returning 10 items clears the list and adds 10. Page
                                // 2 returning 4 then brings it to 14 and marks that there is no
                                // more data.
                                if (page == 1) {
                                    mData.clear();
                                }
                                if (bean.getList().size() < pageSize) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                mData.addAll(bean.getList());
                                mAdapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadMore();
                            } else {
                                // An empty first page shows the empty view. An empty later page
                                // only stops load-more and keeps the rows already shown, and page
                                // stays at its incremented value.
                                if(page == 1) {
                                    stateView.setImgEmptyIcon(R.mipmap.ic_img_no_data);
                                    stateView.setViewState(MultiStateView.ViewState.EMPTY);
                                } else {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }

                            }
                        } else {
                            toast(jsonObject.optString("message"));
                            mRefreshLayout.finishLoadMore();
                            // On a server-reported failure, load-more rolls page back so the next
                            // attempt asks for the same page. On page 1, the empty view is shown
                            // instead.
                            if (page > 1) {
                                page--;
                            } else {
                                stateView.setViewState(MultiStateView.ViewState.EMPTY);
                            }
                            // The 401 teardown runs after the toast and the page rollback. It
                            // clears the token, company id and saved user before
                            // removeAllActivityForLogon runs.
                            if (jsonObject.optInt("status") == 401) {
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
        // Sets mTopView as the status bar spacer on the base class's mImmersionBar. A separate
        // ImmersionBar.with call then sets dark status bar icons.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this)
                //设置状态栏图片模式深色
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
