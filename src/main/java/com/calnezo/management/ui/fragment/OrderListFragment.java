/*
 * Shows a paged list of orders, filtered by an order-status value fixed when the fragment is
 * created and by an optional search string. initData loads page 1 with no search. Refresh, error
 * reload and a return from the detail screen opened with request code 2 all reset page to 1 and
 * clear the search. Load-more increments page and reuses the last search. initHttp and page are
 * public, so other code can start a filtered load. A failed or rejected load-more steps page back
 * by one so the same page can be tried again.
 */
package com.calnezo.management.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseFragment;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.OrderListBean;
import com.calnezo.management.ui.activity.work.store.OrderDetailActivity;
import com.calnezo.management.ui.adapter.OrderListAdapter;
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

public class OrderListFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state_view)
    MultiStateView stateView;
    private OrderListAdapter mAdapter;
    /**
     * Public so other code can set it. Set it to 1 before calling initHttp with a new search;
     * otherwise the results are appended to the current list instead of replacing it.
     */
    public int page = 1;
    private int pageSize = 10;
    /**
     * Set only through getInstance and sent as the orderStatuss parameter. It is kept in a plain
     * field, not in the arguments bundle, and stays "" for an instance built any other way.
     */
    private String orderStatuss = "";
    /**
     * The last search passed to initHttp; load-more reuses it so later pages keep the same filter.
     */
    private String search = "";
    /**
     * Builds a fragment bound to one order-status value, for example one instance per status tab.
     */
    public static OrderListFragment getInstance(String orderStatuss) {
        OrderListFragment fragment = new OrderListFragment();
        fragment.orderStatuss = orderStatuss;
        return fragment;
    }

    /**
     * The same list instance is given to the adapter and is only cleared or extended in place.
     */
    private List<OrderListBean.OrderItemBean> mData = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.order_list_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mAdapter = new OrderListAdapter(mData, mActivity);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.addItemDecoration(new MyDividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        rv.setAdapter(mAdapter);
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        initListener();
    }

    @Override
    public void initData() {
        // The first load uses page 1 and an empty search.
        initHttp("");
    }

    private void initListener() {
        mRefreshLayout.setEnableOverScrollDrag(true);

        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // Pull-to-refresh drops any search, and initHttp stores "" as the new
                        // search.
                        initHttp("");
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
                        page = page + 1;
                        // Load-more passes the stored search, so the next page matches the current
                        // filter.
                        initHttp(search);
                    }
                }, 500);
            }
        });

        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                page = 1;
                // Reloading from the error view also drops the search and starts from page 1.
                initHttp("");
            }
        });
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                // Order status and id are converted to strings before being passed to the detail
                // screen.
                intent.putExtra("orderStatus", (mData.get(position).getOrderStatus())+"");
                intent.putExtra("id", (mData.get(position).getId()+""));
                // Request code 2 makes onActivityResult reload the list from page 1 when the
                // detail screen closes.
                startActivityForResult(intent, 2);
            }
        });
    }

    public void initHttp(String search) {
        // The search is stored before the request so that a later load-more can repeat it.
        this.search = search;
        OkHttpUtils
                .get()
                .url("https://203.0.113.10/admin/v2/order/list")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("page", page + "")
                .addParams("limit", pageSize + "")
                .addParams("orderStatuss", orderStatuss)
                .addParams("search", search)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both indicators are stopped because a failure can come from either a
                        // refresh or a load-more.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Undoes the load-more increment: a failed request for page 3 sets page
                        // back to 2, so the next load-more asks for page 3 again. Page 1 is never
                        // lowered.
                        if (page > 1) {
                            page = page - 1;
                        }
                        stateView.setViewState(MultiStateView.ViewState.ERROR);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mRefreshLayout.finishRefresh();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not JSON takes the failure path, including the page
                            // rollback.
                            onError(null, e, id);//不是 JSON 的返回按请求失败处理
                            return;
                        }
                        String status = jsonObject.optString("status");

                        if ("1".equals(status)) {
                            OrderListBean bean = GsonUtils.fromJson(response, OrderListBean.class);
                            // An empty page 1 shows the no-data view. An empty later page only
                            // disables further load-more.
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
                                if (page == 1) {
                                    mData.clear();
                                }
                                // Fewer than pageSize items, for example 4 of 10, marks the last
                                // page. Exactly 10 keeps load-more enabled.
                                if (bean.getList().size() < pageSize) {
                                    //数据已全部加载
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                mData.addAll(bean.getList());
                                mAdapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadMore();

                            }
                        } else {
                            toast(jsonObject.optString("message"));
                            mRefreshLayout.finishLoadMore();
                            // A rejected load-more keeps the items already shown and rolls page
                            // back. Only a rejected first page switches to the empty view.
                            if (page > 1) {
                                page = page - 1;
                            } else {
                                stateView.setViewState(MultiStateView.ViewState.EMPTY);
                            }
                            // The status field is read again as a number; 401 clears the stored
                            // session values and calls removeAllActivityForLogon.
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

    @Override
    protected void initEvent() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 with no search, whatever result the detail screen returned.
        if (requestCode == 2) {
            page = 1;
            initHttp("");
        }
    }
}
