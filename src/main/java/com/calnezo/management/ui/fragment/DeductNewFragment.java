/*
 * Shows a paged list of commissions for the order type given at construction, plus a total amount
 * label for every type except "最新订单". The type is kept in the arguments Bundle and read back in
 * initView, so a fragment rebuilt with the no-argument constructor still knows it. Pull-to-refresh
 * sets pageNum to 1 and load-more increments it, each after a 500 ms delay. httpreque then fetches
 * that page and either replaces datas (page 1) or appends to it, which is the list the adapter
 * holds. An empty page marks the list as having no more data.
 */
package com.calnezo.management.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseFragment;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.DeductBean;
import com.calnezo.management.ui.adapter.MDeductRVAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MySpUtisl;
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
 * 提成
 */
@SuppressLint("ValidFragment")
public class DeductNewFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MDeductRVAdapter mDeductRVAdapter;
    private String type;
    @BindView(R.id.deduct_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.txt_all_price)
    TextView txt_all_price;

    /**
     * Needed when the system recreates the fragment; type is then taken from the arguments set by
     * the other constructor.
     */
    public DeductNewFragment() {
    }

    public DeductNewFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();//重建时由无参构造恢复类型
        args.putString("type", type);
        setArguments(args);
    }

    private int pageNum = 1;

    List<DeductBean.DataBean.ListBean> datas = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.layout_deduct_new_frag;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // type is re-read from the arguments so it is set the same way for a new fragment and a
        // recreated one.
        type = getArguments().getString("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The third argument is true only for the "最新订单" type, the same test that hides the total
        // label below.
        mDeductRVAdapter = new MDeductRVAdapter(getActivity(), datas, "最新订单".equals(type));
        recyclerView.setAdapter(mDeductRVAdapter);
        httpreque();
        initListener();
        if ("最新订单".equals(type)){//根据类型看能否显示总提成
            txt_all_price.setVisibility(View.GONE);
        }else {
            txt_all_price.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {

    }

    private void initListener() {
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh waits 500 ms, resets to page 1 and reloads; page 1 handling in
                // onResponse then replaces the old rows.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum = 1;
                        httpreque();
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
                        // The page is advanced before the request; onError steps it back, so after
                        // a failed load of page 3 the next load-more asks for page 3 again.
                        pageNum++;
                        httpreque();
                    }
                }, 500);
            }
        });
    }

    /**
     * 加载数据
     */
    private void httpreque() {
        // On page 1 the no-more-data flag is cleared, so load-more works again after a refresh
        // that follows an exhausted list.
        if (pageNum == 1) {
            mRefreshLayout.setNoMoreData(false);
        }
        OkHttpUtils.get()
                .url("https://203.0.113.10/api/v2/visitRecord/pushMoneyList")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("type", type)
                .addParams("pageNum", pageNum + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toast("连接服务器异常，请稍后重试");
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // The step-back stops at 1, so a failed first page stays on page 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mRefreshLayout.finishRefresh();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A non-JSON body is treated as a network failure, reusing onError's
                            // toast, state finishing and page rollback.
                            onError(null, e, id);//不是 JSON 的返回按请求失败处理
                            return;
                        }
                        // optInt turns the status into a number first, so a missing or non-numeric
                        // status becomes "0" and falls into the failure branch.
                        String status = jsonObject.optInt("status") + "";
                        if ("1".equals(status)) {
                            Gson gson = new Gson();
                            DeductBean bean = gson.fromJson(response, DeductBean.class);
                            if (bean == null) return;
                            // Only page 1 clears the existing rows; later pages append to them.
                            if (pageNum == 1) {
                                datas.clear();
                                mDeductRVAdapter.notifyDataSetChanged();
                            }
                            // The total is taken from every successful page, so the label always
                            // shows the latest value the server sent.
                            txt_all_price.setText("提成总金额：￥"+bean.getData().getTotalAmount());


                            // A null or empty page ends loading with no more data; otherwise rows
                            // are appended and loading finishes normally.
                            if (bean.getData().getList() == null || bean.getData().getList().size() == 0) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                datas.addAll(bean.getData().getList());
                                mDeductRVAdapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // Any other status shows the server message. "401" also clears the
                            // token, company id and saved user before AppDavikActivityMgr removes
                            // activities for login.
                            toast(jsonObject.optString("message"));
                            if ("401".equals(status)) {
                                MyApplication.getInstance().setTokenID("");
                                MyApplication.companyId = "";
                                MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                                AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                            }
                        }

                        LogUtils.i("getDeduct", response);
                    }
                });
    }
}
