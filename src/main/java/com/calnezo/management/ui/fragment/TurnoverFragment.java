/*
 * Lists finished orders for one user, filtered by mType (sent as orderTime), one server page at a
 * time. Pull-to-refresh calls getHttp(false), which resets to page 1 and clears the list;
 * load-more calls getHttp(true), which asks for the current page. Each non-empty page is appended
 * to datas and moves page on by one, and the first page also creates the adapter. The matching
 * spinner is ended in every reply path, and a 401 status clears the stored login.
 */
package com.calnezo.management.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.google.gson.Gson;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseFragment;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.TunoverListBean;
import com.calnezo.management.ui.adapter.TurnoverListAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TurnoverFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
  @BindView(R.id.tv_not_data)
  TextView tvNotData;
  @BindView(R.id.rv_list)
  RecyclerView rvOrders;
  @BindView(R.id.zhu_BG)
  BGARefreshLayout mRefreshLayout;

  TurnoverListAdapter mAdapter;

  /**
   * Number of the next page to request; reset to 1 on refresh and raised only after a page with
   * items arrives.
   */
  private int page = 1;
  private boolean isLoaded = true;//是否刷新加载
  /**
   * Backing list handed to the adapter; pages are appended to it, never swapped for a new list.
   */
  List<TunoverListBean.DataBean>  datas  = new ArrayList<>();
  public String mType = "";
  private String userId = "";

  public static TurnoverFragment getInstance(String mType,String userId){
    TurnoverFragment mf = new TurnoverFragment();
    mf.mType = mType;
    mf.userId = userId;
    // Fields set here are lost if the system recreates the fragment; initView reads the values
    // back from these arguments.
    Bundle args = new Bundle();//重建时由此恢复
    args.putString("mType", mType);
    args.putString("userId", userId);
    mf.setArguments(args);
    return mf;
  }

  @Override protected int getContentViewId() {
    return R.layout.fragment_turnover_layout;
  }

  @Override protected void initView(View view, Bundle savedInstanceState) {
    mType = getArguments().getString("mType");
    userId = getArguments().getString("userId");
    rvOrders.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    initRefreshLayout();
    getHttp(false);
  }

  private void initRefreshLayout(){
    mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.zhu_BG);
    mRefreshLayout.setDelegate(this);
    // The second argument turns load-more on for this holder.
    BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mActivity, true);
    refreshViewHolder.setLoadingMoreText("正在加载");
    mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
  }


  @Override public void initData() {

  }

  @Override protected void initEvent() {

  }

  @Override public void onDestroy() {
    super.onDestroy();

  }

  /**
   * Example: a refresh sets page to 1 and empties datas; a reply with 10 items fills datas, builds
   * the adapter and sets page to 2; a load-more then sends pageNum 2, and an empty reply only
   * shows a toast, leaving page at 2.
   */
  public void getHttp(final boolean isLoadMore){
    isLoaded = false;
    if (!isLoadMore) {
      page = 1;
      datas.clear();
      // Rows are cleared before the request so stale items do not stay on screen; mAdapter is null
      // until the first page with items has arrived.
      if (mAdapter != null) {
        mAdapter.notifyDataSetChanged();
      }
    }
    OkHttpUtils.get()
        .url("https://203.0.113.10/api/v2/customer/finishOrderList")
        .addParams("TokenID", MyApplication.getInstance().getTokenID())
        .addParams("pageNum", page + "")
        .addParams("userId", userId)
        .addParams("orderTime", mType)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            isLoaded = true;
            if (isLoadMore) {
              // The spinner ended matches the action that started the request.
              mRefreshLayout.endLoadingMore();
            } else {
              mRefreshLayout.endRefreshing();
            }
          }
          @Override
          public void onResponse(String response, int id) {
            isLoaded = true;
            JSONObject jsonObject = null;
            try {
              jsonObject = new JSONObject(response);
            } catch (JSONException e) {
              e.printStackTrace();
            }
            // Done before parsing so the spinner stops even when the body is not JSON.
            if (isLoadMore) {
              mRefreshLayout.endLoadingMore();
            } else {
              mRefreshLayout.endRefreshing();
            }
            if (jsonObject == null) {
              return;
            }
            if (jsonObject.optInt("status") == 1) {
              LogUtils.i("tester拜访记录：", response);
              TunoverListBean bean = new Gson().fromJson(response, TunoverListBean.class);
              List<TunoverListBean.DataBean> mList = bean.getList();
              // An empty first page shows the no-data text instead of the list; datas is already
              // empty from the reset.
              if (page == 1 && (mList == null || mList.size() == 0)) {
                rvOrders.setVisibility(View.GONE);
                tvNotData.setVisibility(View.VISIBLE);
                return;
              }
              tvNotData.setVisibility(View.GONE);
              rvOrders.setVisibility(View.VISIBLE);
              if (mList != null && mList.size() > 0) {
                datas.addAll(mList);
                if (page == 1) {
                  // A new adapter on every first page, bound to the same datas list.
                  mAdapter = new TurnoverListAdapter(getActivity(), datas);
                  rvOrders.setAdapter(mAdapter);
                } else {
                  mAdapter.notifyDataSetChanged();
                }
                page++;
              } else {
                // For a later page, no items only shows a toast; page is not raised, so the next
                // load-more asks for the same page again.
                toast("暂无更多数据！");
              }
            } else {
              // Any other status shows the server's message; 401 additionally clears the token,
              // company id and saved user.
              toast(jsonObject.optString("message"));
              if (jsonObject.optInt("status") == 401) {
                //清楚已登录信息
                MyApplication.getInstance().setTokenID("");
                MyApplication.companyId = "";
                MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                AppDavikActivityMgr.getScreenManager()
                    .removeAllActivityForLogon(mActivity);
              }
            }
          }
        });
  }
  @Override public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
      getHttp(false);
  }

  @Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
    getHttp(true);
    // True tells the layout loading has begun; endLoadingMore in the reply closes it.
    return true;
  }
}
