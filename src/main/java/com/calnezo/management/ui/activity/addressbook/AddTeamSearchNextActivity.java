/*
 * Searchable, paged list of companies that a user can apply to join. initHttp sends one GET for
 * the current page and search text. It is called on first load, pull-to-refresh, load-more, error
 * reload, the search button and the keyboard search action. Responses either replace or extend
 * mData, which the adapter shows. Picking a company opens ApplyAddActivity, and whatever comes
 * back closes this screen with result 2 so the earlier screens close as well.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.CompanyListBean;
import com.calnezo.management.ui.adapter.CompanyListAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.utils.Utils;
import com.calnezo.management.view.MultiStateView;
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
 * 通过搜索加入团队
 */
public class AddTeamSearchNextActivity extends BaseActivity {
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state_view)
    MultiStateView stateView;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.top_view)
    View mTopView;

    /**
     * Backing list that the adapter holds; it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<CompanyListBean.CompanyBean> mData = new ArrayList<>();
    private CompanyListAdapter mAdapter;

    /**
     * 1-based page number sent as pageNum. A new search, a refresh or a reload reset it to 1, and
     * load-more increments it. Page 1 decides whether the list is cleared or the empty view is
     * shown.
     */
    private int page = 1;
    private int pageSize = 10;

    private String type = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_team_search_next;
    }

    @Override
    protected void initData() {
        initTitle("加入团队");
        initHttp();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The request starts 500 ms after the gesture rather than at once.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        initHttp();
                    }
                }, 500);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request, so the response is handled as a
                        // later page and appended.
                        page++;
                        initHttp();
                    }
                }, 500);
            }
        });
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                page = 1;
                initHttp();
            }
        });
        // Needs mAdapter to exist already; it is created in initView.
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mActivity,ApplyAddActivity.class);
                intent.putExtra("companyId",mData.get(position).getId());
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from ApplyAddActivity under code 2 finishes here with result 2, which makes
        // AddTeamSearchActivity finish in turn.
        if (requestCode ==2){
            setResult(2);
            finish();
        }
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        // The "type" from AddTeamSearchActivity goes to the adapter, the only place here where
        // name and number search differ.
        mAdapter = new CompanyListAdapter(mData,mActivity,type);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(mAdapter);
        // Stays on LOADING until the first response or error changes the state.
        stateView.setViewState(MultiStateView.ViewState.LOADING);

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action starts a new search from page 1. Returning
                // true consumes it; other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    initHttp();
                    Utils.hideSoftKeyboard(mActivity);
                    handled = true;
                }
                return handled;
            }
        });
    }

    @OnClick(R.id.btn_search)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                page = 1;
                initHttp();
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).init();
        //状态栏字体深色
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void initHttp() {
        // Every call sends the current token, page, page size and trimmed search text; an empty
        // box sends an empty name.
        OkHttpUtils.get().url("https://203.0.113.1/api/v2/company/companyList")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("pageNum",page + "")
                .addParams("pageSize",pageSize + "")
                .addParams("name",editSearch.getText().toString().trim())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any network failure, or a reply that is not JSON, shows the error view, whose
                // reload starts again from page 1.
                stateView.setViewState(MultiStateView.ViewState.ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                // The refresh spinner is stopped on every response before parsing, so a bad or
                // failed reply does not leave it running.
                mRefreshLayout.finishRefresh();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(null, e, id);//不是 JSON 的返回按请求失败处理
                    return;
                }
                String status = jsonObject.optString("status");
                if ("1".equals(status)) {
                    CompanyListBean listBean = GsonUtils.fromJson(response, CompanyListBean.class);
                    // When nothing comes back, page 1 shows the empty view, while a later page
                    // only marks the list as having no more data.
                    if (listBean.getList() == null || listBean.getList().size() == 0) {
                        if (page == 1) {//假如为空
                            stateView.setImgEmptyIcon(R.mipmap.ic_img_no_data);
                            stateView.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        stateView.setViewState(MultiStateView.ViewState.CONTENT);
                        if (page == 1) {
                            mData.clear();
                        }
                        // A short page means the end of the data: with pageSize 10, a page 3
                        // returning 4 items appends them and disables further load-more.
                        if (listBean.getList().size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mData.addAll(listBean.getList());
                        mAdapter.notifyDataSetChanged();
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    toast(jsonObject.optString("message"));
                    stateView.setViewState(MultiStateView.ViewState.EMPTY);
                    // Status "401" clears the token, the company id and the saved user, then calls
                    // removeAllActivityForLogon, after the message toast and the empty view.
                    if ("401".equals(status)) {
                        MyApplication.getInstance().setTokenID("");
                        MyApplication.companyId = "";
                        MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                        AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                    }
                }
            }
        });
    }
}
