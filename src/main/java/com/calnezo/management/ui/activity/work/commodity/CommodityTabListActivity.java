/*
 * Shows goods grouped by category: it fetches the category list, adds one vertical tab per
 * category with its rate in the title, then loads goods for the chosen category page by page into
 * a RecyclerView. initData starts the category request, its reply builds the tabs and loads the
 * first category, tab selection reloads from page one, and an idle scroll at the last row appends
 * the next page. The scroll and tab listeners and the network callbacks share goodsType, page,
 * tabLoads, isLoading and mData. initHttp notifies the adapter, so initView must have created it
 * before any goods request runs.
 */
package com.calnezo.management.ui.activity.work.commodity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.GoodsListAdater;
import com.calnezo.management.bean.GoodsListBean;
import com.calnezo.management.bean.GoodsTypeListBean;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.QTabView;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * 类说明：商品Tab列表
 */
public class CommodityTabListActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    VerticalTabLayout tabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Wraps mData itself, so changes to mData only reach the screen after notifyDataSetChanged.
     */
    private GoodsListAdater adapter;
    private String userId = "";
    /**
     * Category name sent as the goodsType parameter; set to the first category after tabs are
     * built, then to each selected tab's category.
     */
    private String goodsType = "";
    /**
     * Next page to request; reset to 1 on a category change and advanced only when a page comes
     * back non-empty, so an empty page is asked for again at the same number.
     */
    private int page = 1;
    /**
     * Example: picking category A sets it to 1, then B sets it to 2; A's late reply still carries
     * 1, so it is dropped instead of mixing A's goods into B's list.
     */
    private int tabLoads = 0;//每选一次分类加一，旧分类晚到的返回据此丢弃
    /**
     * Set before every goods request and cleared on error or on a current reply; a dropped stale
     * reply leaves it for the newer request to clear.
     */
    private boolean isLoading = false;//正在加载时触底不再重复请求
    /**
     * Held in tab order, so a tab's position indexes straight into this list.
     */
    private List<GoodsTypeListBean.DataBean> typeList = new ArrayList<>();
    /**
     * Backing list of the adapter; cleared on a category change and appended to for each later
     * page.
     */
    private List<GoodsListBean.DataBean> mData = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_commodity_tab_list;
    }

    @Override
    protected void initData() {
        // getStringExtra gives null when the extra is absent.
        userId = getIntent().getStringExtra("userId");
        initTitle("商品").setLeftImgBtn(R.mipmap.ic_back_black);
        // Goods are not requested here; they load only once the category reply has built the tabs.
        initHttpType();
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new GoodsListAdater(this, mData);
        recyclerView.setAdapter(adapter);

        // 滑到底部时加载下一页
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The cast relies on the LinearLayoutManager set in initView.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                // Example: with 20 rows loaded, the last visible position 19 equals 20 - 1, so
                // stopping there asks for the next page.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // 停止滑动状态时
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition == itemCount - 1 && !isLoading) {
                    //触底执行上拉加载代码
                    initHttp(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });

        // The position indexes typeList because tabs were added in the same order as the list.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                goodsType = typeList.get(position).getName();
                initHttp(false);
            }

            @Override
            public void onTabReselected(TabView tab, final int position) {
            }
        });

    }

    /**
     * Requests the category list with the session token and, on success, builds the tabs and
     * starts the first goods load.
     */
    private void initHttpType() {
        OkHttpUtils.get().url("https://203.0.113.10/api/v2/goods/goodsTypeList")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CommodityTabListActivity.this.toast("连接服务器异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    LogUtils.e("xiaoqiqi", response);
                    // Status 1 means success; any other status shows the server message.
                    if (jsonObject.optInt("status") == 1) {
                        GoodsTypeListBean bean = GsonUtils.fromJson(response, GoodsTypeListBean.class);
                        // Clearing first keeps a repeated reply from duplicating entries in the
                        // list.
                        typeList.clear();
                        if (bean.getList() != null) {
                            typeList.addAll(bean.getList());
                        }

                        if (typeList != null && typeList.size() != 0) {
                            for (int i = 0; i < typeList.size(); i++) {
                                // A rate of "0" is shown as 0.00%, other rates as sent, e.g. "5"
                                // becomes "(5%)" after the name and 类.
                                if ("0".equals(typeList.get(i).getRate())) {
                                    tabLayout.addTab(new QTabView(getBaseContext())
                                            .setTitle(new ITabView.TabTitle.Builder().setTextColor(0xFFE30000, 0xFF333333).setContent(typeList.get(i).getName() + "类(0.00%)").build()));
                                } else {
                                    tabLayout.addTab(new QTabView(getBaseContext())
                                            .setTitle(new ITabView.TabTitle.Builder().setTextColor(0xFFE30000, 0xFF333333).setContent(typeList.get(i).getName() + "类(" + typeList.get(i).getRate() + "%)").build()));
                                }
                            }
                            // The first category is loaded directly, without waiting for a tab
                            // selection event.
                            goodsType = typeList.get(0).getName();
                            initHttp(false);
                        }
                    } else {
                        CommodityTabListActivity.this.toast(jsonObject.optString("message"));
                        // Status 401 clears the stored token, company id and saved user, then
                        // calls removeAllActivityForLogon.
                        if (401 == jsonObject.optInt("status")) {
                            MyApplication.getInstance().setTokenID("");
                            MyApplication.companyId = "";
                            MySpUtisl.setUser(CommodityTabListActivity.this.mActivity, "userinfo", "user", "");
                            AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(CommodityTabListActivity.this.mActivity);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * With isDown false it empties the list, resets the page and starts a new generation; with
     * isDown true it appends the next page of the current category.
     */
    private void initHttp(boolean isDown) {
        if (!isDown) {
            mData.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            tabLoads++;
        }
        // Captured per request so the reply can tell whether the category changed since it was
        // sent.
        final int tabLoad = tabLoads;
        isLoading = true;

        OkHttpUtils.get().url("https://203.0.113.10/api/v2/goods/goodsList")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("goodsType", goodsType)
                .addParams("pageNum", "" + page)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                isLoading = false;
                CommodityTabListActivity.this.toast("连接服务器异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // Returning early leaves isLoading and the list to the newer request.
                if (tabLoad != tabLoads) {
                    return;
                }
                isLoading = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    LogUtils.e("xiaoqiqi", response);
                    if (jsonObject.optInt("status") == 1) {
                        GoodsListBean bean = GsonUtils.fromJson(response, GoodsListBean.class);
                        // An empty or missing list keeps page unchanged, so the next bottom scroll
                        // retries the same page.
                        if (bean.getList() == null || bean.getList().size() == 0) {
                            CommodityTabListActivity.this.toast("暂无更多数据");
                        } else {
                            mData.addAll(bean.getList());
                            page += 1;
                        }
                        // Also runs for an empty reply, so a list cleared by a category change is
                        // redrawn empty.
                        adapter.notifyDataSetChanged();
                    } else {
                        CommodityTabListActivity.this.toast(jsonObject.optString("message"));
                        if (401 == jsonObject.optInt("status")) {
                            MyApplication.getInstance().setTokenID("");
                            MyApplication.companyId = "";
                            MySpUtisl.setUser(CommodityTabListActivity.this.mActivity, "userinfo", "user", "");
                            AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(CommodityTabListActivity.this.mActivity);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // top_view acts as the status bar placeholder view.
        mImmersionBar.statusBarView(R.id.top_view).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
