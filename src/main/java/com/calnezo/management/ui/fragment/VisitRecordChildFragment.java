/*
 * Shows a paged list of visit records filtered by star rating. When userId is empty the records
 * come from the general visit-record endpoint; otherwise they come from the customer visit-record
 * endpoint. initView picks the endpoint, and the refresh layout's pull-down and load-more
 * callbacks call the same fetch with a flag that says whether to append. Both fetch methods share
 * page, datas and mAdapter: a non-empty successful page is appended to datas, builds the adapter
 * on page one or notifies it afterwards, and advances page. A one-shot location request runs
 * alongside and passes its coordinates to the adapter.
 */
package com.calnezo.management.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseFragment;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.CensusUserRecordBean;
import com.calnezo.management.ui.adapter.VisitRecordListAdater;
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

/**
 * Acts as the refresh layout's delegate, so pulling down reloads from page one and reaching the
 * end requests the next page.
 */
public class VisitRecordChildFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.tv_not_data)
    TextView tvNotData;
    @BindView(R.id.rv_list)
    RecyclerView rvVisitRecords;
    /**
     * Built anew whenever a first page with records arrives, so it stays null until then; the
     * location listener checks for null before passing coordinates on.
     */
    VisitRecordListAdater mAdapter;
    @BindView(R.id.zhu_BG)
    BGARefreshLayout mRefreshLayout;
    //开启定位
    private double latitude;
    /**
     * Together with latitude, this holds 0.0 until the first successful fix; an adapter built
     * before then receives the zeros and is updated later through setLocation.
     */
    private double longitude;
    private AMapLocationClient mLocationClient;

    /**
     * Number of the next page to request, starting at 1. It advances only after a response that
     * brought records, so a failed or empty load-more asks for the same page again.
     */
    private int page = 1;
    private boolean isLoaded = false;//数据是否请求完成
    /**
     * Backing list handed to the adapter. It is cleared before a fresh load and again when a fresh
     * response arrives, and each non-empty page is appended to it.
     */
    public List<CensusUserRecordBean.ListBean> datas = new ArrayList<>();//数据源

    /**
     * Star filter sent as the rate parameter: 0 means all ratings, and any other value is the star
     * count.
     */
    public int mType = 0;
    private String userId = ""; //用户id：客户详情

    /**
     * Sets the fields directly on the new instance: type becomes the rate filter, and an empty
     * userId selects the general list while a non-empty one selects a single customer's records.
     */
    public static VisitRecordChildFragment getInstance(int type, String userId) {
        VisitRecordChildFragment fragment = new VisitRecordChildFragment();
        fragment.mType = type;
        fragment.userId = userId;
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_census_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rvVisitRecords.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        initRefreshLayout();

        // The endpoint depends only on whether userId is empty, and both refresh callbacks repeat
        // the same test, so one fragment never mixes the two lists.
        if(TextUtils.isEmpty(userId)){
            getVisitUsers(false);
        }else {
            getClientVisitUsers(false);
        }
        // Location starts after the first request has been sent, so a response may arrive before
        // any fix; in that case the adapter gets 0.0 coordinates until the listener updates it.
        initLocation();
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshLayout() {
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.zhu_BG);
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mActivity, true);
        refreshViewHolder.setLoadingMoreText("正在加载");
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /**
     * 获取拜访记录列表
     *
     */
    public void getVisitUsers(final boolean isLoadMore) {
        // A fresh load restarts at page 1 and empties the list before sending, so only a load-more
        // can ask for a later page.
        if (!isLoadMore) {
            page = 1;
            datas.clear();
        }
        OkHttpUtils.get()
                .url("https://203.0.113.10/api/v2/visitRecord/visitRecord")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("pageNum", "" + page)//页码
                .addParams("rate", "" + mType)//星级 0全部
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the list and page are left as they were, and only
                        // the indicator that matches the kind of request is stopped.
                        isLoaded = true;
                        if (isLoadMore) {
                            mRefreshLayout.endLoadingMore();
                        } else {
                            mRefreshLayout.endRefreshing();
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        isLoaded = true;
                        // If parsing fails, jsonObject stays null; the indicator is still stopped
                        // below before the early return, so a malformed body still ends the
                        // spinner.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (isLoadMore) {
                            mRefreshLayout.endLoadingMore();
                        } else {
                            mRefreshLayout.endRefreshing();
                        }
                        if (jsonObject == null) {
                            return;
                        }

                        // Status 1 means success; the same body is then parsed a second time with
                        // Gson to get the record list.
                        if (jsonObject.optInt("status") == 1) {
                            LogUtils.i("xiaoqiqi拜访记录：", response);
                            CensusUserRecordBean censusUserRecordBean = new Gson().fromJson(response, CensusUserRecordBean.class);
                            List<CensusUserRecordBean.ListBean> mList = censusUserRecordBean.getList();
                            // 刷新以最后返回的第一页为准（标签页首次加载与选中时的刷新会同时进行）
                            if (!isLoadMore) {
                                // Clearing again when the response arrives means that when two
                                // fresh loads overlap, the later response replaces the earlier
                                // rows instead of adding the same first page twice.
                                page = 1;
                                datas.clear();
                            }

                            // An empty first page hides the list and shows the no-data text. An
                            // empty later page keeps the list, only shows a toast, and leaves page
                            // unchanged.
                            if (page == 1 && (mList == null || mList.size() == 0)) {//首页无数据
                                page = 1;
                                rvVisitRecords.setVisibility(View.GONE);
                                tvNotData.setVisibility(View.VISIBLE);
                            } else {
                                tvNotData.setVisibility(View.GONE);
                                rvVisitRecords.setVisibility(View.VISIBLE);
                                if (mList != null && mList.size() > 0) {
                                    datas.addAll(mList);
                                    // At this point page is still the number just fetched, so 1
                                    // means this is the first batch and a new adapter is built
                                    // over datas with the current coordinates. For later pages the
                                    // adapter already holds datas and only needs a notify.
                                    if (page == 1) {
                                        mAdapter = new VisitRecordListAdater(getActivity(), datas, latitude, longitude);
                                        rvVisitRecords.setAdapter(mAdapter);
                                    } else {
                                        mAdapter.notifyDataSetChanged();
                                    }

                                    // Example: a fresh load fetches page 1 and page becomes 2; the
                                    // next load-more fetches page 2 and moves it to 3.
                                    page++;
                                } else {
                                    toast("暂无更多数据！");
                                }
                            }

                        } else {
                            toast(jsonObject.optString("message"));
                            // Status 401 clears the stored token, the company id and the saved
                            // user info, then passes the activity to removeAllActivityForLogon.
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

    /**
     * 获取客户拜访记录
     *
     */
    public void getClientVisitUsers(final boolean isLoadMore) {
        // Follows the same flow as getVisitUsers and differs only in the endpoint and the extra
        // userId parameter, so any change to paging or response handling has to be made in both.
        if (!isLoadMore) {
            page = 1;
            datas.clear();
        }
        OkHttpUtils.get()
                .url("https://203.0.113.10/api/v2/customer/visitRecord")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("pageNum", "" + page)//页码
                .addParams("rate", "" + mType)//星级 0全部
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isLoaded = true;
                        if (isLoadMore) {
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
                        if (isLoadMore) {
                            mRefreshLayout.endLoadingMore();
                        } else {
                            mRefreshLayout.endRefreshing();
                        }
                        if (jsonObject == null) {
                            return;
                        }

                        if (jsonObject.optInt("status") == 1) {
                            LogUtils.i("xiaoqiqi拜访记录：", response);
                            CensusUserRecordBean censusUserRecordBean = new Gson().fromJson(response, CensusUserRecordBean.class);
                            List<CensusUserRecordBean.ListBean> mList = censusUserRecordBean.getList();
                            // 刷新以最后返回的第一页为准（标签页首次加载与选中时的刷新会同时进行）
                            if (!isLoadMore) {
                                page = 1;
                                datas.clear();
                            }

                            if (page == 1 && (mList == null || mList.size() == 0)) {//首页无数据
                                page = 1;
                                rvVisitRecords.setVisibility(View.GONE);
                                tvNotData.setVisibility(View.VISIBLE);
                            } else {
                                tvNotData.setVisibility(View.GONE);
                                rvVisitRecords.setVisibility(View.VISIBLE);
                                if (mList != null && mList.size() > 0) {
                                    datas.addAll(mList);
                                    if (page == 1) {
                                        mAdapter = new VisitRecordListAdater(getActivity(), datas, latitude, longitude);
                                        rvVisitRecords.setAdapter(mAdapter);
                                    } else {
                                        mAdapter.notifyDataSetChanged();
                                    }

                                    page++;
                                } else {
                                    toast("暂无更多数据！");
                                }
                            }

                        } else {
                            toast(jsonObject.optString("message"));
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
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The fetch called below also resets page and clears datas for a non-append load.
        page = 1;
        if(TextUtils.isEmpty(userId)){
            getVisitUsers(false);
        }else {
            getClientVisitUsers(false);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if(TextUtils.isEmpty(userId)){
            getVisitUsers(true);
        }else {
            getClientVisitUsers(true);
        }
        // Returning true tells the refresh layout that a load is under way, so it keeps showing
        // the load-more footer until the callback calls endLoadingMore.
        return true;
    }

    /**
     * Receives the result of the single location request. On success it stores the coordinates and
     * passes them to the adapter if one exists; on failure it only logs the error code and
     * message; a null result is ignored.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                double locationType = aMapLocation.getLocationType();
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                if (mAdapter != null) {
                    mAdapter.setLocation(latitude, longitude);
                }
                Log.e("Amap==经度：纬度", "locationType:" + locationType + ",latitude:" + latitude);
            } else if (aMapLocation != null) {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    };

    /**
     * Configures the client for a single high-accuracy fix and starts it; the listener above runs
     * when the fix or the error arrives.
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(mContext);
        //设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置单次定位
        option.setOnceLocation(true);
        // 设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.startLocation();

    }
}
