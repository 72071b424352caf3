/*
 * Shows one day's clock-in statistics: the total working hours and a list of records. initView
 * reads the title and date from the intent and sets up a non-scrolling list over the shared mData.
 * It then sends a GET request whose callback fills the header text and appends items to mData. A
 * status of 401 clears the stored login and hands control to the activity manager.
 */
package com.calnezo.management.ui.activity.work.client;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.ClockBean;
import com.calnezo.management.ui.adapter.ClockListAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.view.MyLinearLayoutManager;
import com.calnezo.management.view.SpacesItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ClockActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.time_1)
    TextView time1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private String time = "";
    private String title = "";
    /**
     * Backing list shared with mAdapter. It is only ever appended to, so calling initHttp twice
     * would show duplicate rows; at present initView calls it once.
     */
    private ArrayList<ClockBean.ClockItemBean.ItemBean> mData = new ArrayList<>();
    private ClockListAdapter mAdapter;
    private long times;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_clock;
    }

    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        time = getIntent().getStringExtra("time");

        // The title extra is used as given; a null or missing extra is passed straight to
        // initTitle.
        initTitle(title);
        mAdapter = new ClockListAdapter(mData, mActivity);
        // Nested scrolling and the custom layout manager's scrolling are both turned off, so the
        // list does not scroll on its own.
        recyclerView.setNestedScrollingEnabled(false);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(mActivity);
        manager.setScrollEnabled(false);
        recyclerView.addItemDecoration(new SpacesItemDecoration(-3));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

        // The request is started only after the adapter is attached, so the callback's
        // notifyDataSetChanged has a list to refresh.
        initHttp();
    }

    private void initHttp() {
        OkHttpUtils.get()
                .url("https://203.0.113.1/api/v2/visitRecord/getOnedayStatistics")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("date", time + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or HTTP failures only show a fixed error toast; the list stays
                        // as it was.
                        toast("连接服务器异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            LogUtils.e("applog", response);
                            // Only status 1 is parsed into ClockBean. Any other status shows the
                            // server's message instead.
                            if (jsonObject.optInt("status") == 1) {
                                ClockBean bean = GsonUtils.fromJson(response, ClockBean.class);
                                // Header shows the total as returned, between fixed prefix and
                                // suffix strings, with no number formatting.
                                time1.setText("工作时间" + bean.getData().getTotal() + "小时");
                                // Items are appended only when the list is non-null and non-empty,
                                // so an empty day leaves the list untouched and skips the refresh.
                                if (bean.getData().getItem() != null && bean.getData().getItem().size() != 0) {
                                    mData.addAll(bean.getData().getItem());
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                toast(jsonObject.optString("message"));
                                // 401 means the session is no longer valid. The token, company id
                                // and saved user record are all cleared before the activity
                                // manager's logon routine runs, so the next screen starts logged
                                // out.
                                if (jsonObject.optInt("status") == 401) {
                                    MyApplication.getInstance().setTokenID("");
                                    MyApplication.companyId="";
                                    MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                                    AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is only logged; the user sees no message.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sizes the top placeholder view to the status bar, then switches the bar to dark icons,
        // passing 0.2 as the alpha argument.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

}
