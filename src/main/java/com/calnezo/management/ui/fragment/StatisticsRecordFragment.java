/*
 * Shows one month of attendance for the signed-in user: curTime holds the chosen month, the arrows
 * step it by a calendar month, and each change refreshes the labels and calls initHttp, which
 * fetches that month's totals with the token and a date in milliseconds. A successful reply fills
 * the avatar, name, total-hours line and the day list; mData is the list the adapter reads, so it
 * is cleared and refilled in place. Tapping a day opens ClockActivity for that day. A 401 status
 * clears the stored login and returns to the login screen.
 */
package com.calnezo.management.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseFragment;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.StatisticsRecordBean;
import com.calnezo.management.ui.activity.work.client.ClockActivity;
import com.calnezo.management.ui.adapter.StaticsRecordListAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.utils.MyDateUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.view.MyDividerItemDecoration;
import com.calnezo.management.view.MyItemClickListener;
import com.calnezo.management.view.XcroundRectImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考勤统计
 *
 */

public class StatisticsRecordFragment extends BaseFragment {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_max_time)
    TextView txtMaxTime;
    @BindView(R.id.txt_select_time)
    TextView txt_select_time;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.head_img)
    XcroundRectImageView headImg;
    @BindView(R.id.txt_name)
    TextView txtName;
    /**
     * Same list instance the adapter was built with; assigning a new list instead of clearing and
     * adding would leave the adapter showing the old rows.
     */
    private ArrayList<StatisticsRecordBean.StatisticsRecordItemBean.ItemBean> mData = new ArrayList<>();
    private StaticsRecordListAdapter mAdapter;
    /**
     * Millisecond timestamp inside the shown month; it starts at the beginning of today and only
     * moves by whole calendar months.
     */
    private long curTime;//当前点击月份
    /**
     * Month label built from curTime, used in the summary text and in the title passed to
     * ClockActivity.
     */
    private String mouth = "";
    /**
     * Total hours from the last successful reply; the arrows reuse it in the summary until the new
     * month's reply overwrites it.
     */
    private String hours = "";


    public static StatisticsRecordFragment getInstance() {
        return new StatisticsRecordFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_statistics_record;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        curTime = MyDateUtils.getTodayNewStart();
        mouth = MyDateUtils.getDateByCurrentMouthNew(curTime);
        txt_select_time.setText(MyDateUtils.getDateByCurrentTimeNew(curTime));

        mAdapter = new StaticsRecordListAdapter(mData, mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mActivity, ClockActivity.class);
                // Title joins the month label and the item's formatted day; position indexes
                // mData, which matches the adapter's rows.
                intent.putExtra("title", mouth+"."+mData.get(position).getDayFormat()+" 打卡");
                // If reading the day throws, the activity still opens, only without the "time"
                // extra.
                try {
                    intent.putExtra("time", mData.get(position).getDay());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });

        try {
            // The date sent is the month string re-parsed into milliseconds; if that parse throws,
            // no request is made and the old list stays.
            initHttp("" + MyDateUtils.getTimeTransMilSendond4(MyDateUtils.getDateByCurrentTimeNew(curTime)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {

    }


    @Override
    @OnClick({R.id.img_left, R.id.img_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                // Calendar arithmetic, so stepping back from January lands on December of the
                // previous year.
                curTime = addMonth(curTime, -1);
                mouth = MyDateUtils.getDateByCurrentMouthNew(curTime);
                txtMaxTime.setText(mouth + "月总工作" + hours + "个小时");
                txt_select_time.setText(MyDateUtils.getDateByCurrentTimeNew(curTime));

                try {
                    initHttp("" + MyDateUtils.getTimeTransMilSendond4(MyDateUtils.getDateByCurrentTimeNew(curTime)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_right:
                curTime = addMonth(curTime, 1);
                mouth = MyDateUtils.getDateByCurrentMouthNew(curTime);
                txtMaxTime.setText(mouth + "月总工作" + hours + "个小时");
                txt_select_time.setText(MyDateUtils.getDateByCurrentTimeNew(curTime));
                try {
                    initHttp("" + MyDateUtils.getTimeTransMilSendond4(MyDateUtils.getDateByCurrentTimeNew(curTime)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 前后翻一个日历月
     */
    private long addMonth(long time, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis();
    }

    /**
     * Asynchronous GET; the reply, not this method, updates mData and the views.
     */
    private void initHttp(String date){
        OkHttpUtils
                .get()
                .url("https://203.0.113.10/api/v2/visitRecord/getMonthStatistics")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("date", date)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toast("连接服务器异常，请稍后重试");
                        // On failure the list and the summary line are emptied rather than left
                        // showing another month.
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                        txtMaxTime.setText("");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not JSON goes through the same path as a network
                            // error, clearing the list.
                            onError(null, e, id);//不是 JSON 的返回按请求失败处理
                            return;
                        }
                        // Only status 1 is parsed into StatisticsRecordBean; other statuses leave
                        // the current list and labels as they were.
                        if (jsonObject.optInt("status") == 1) {
                            StatisticsRecordBean bean = new Gson().fromJson(response, StatisticsRecordBean.class);
                            if (bean != null) {
                                mData.clear();
                                GlideUtils.load(mActivity, bean.getData().getuHeadimgurl(), headImg);
                                txtName.setText(AppUtils.isEmptyValue(bean.getData().getuName()));
                                hours = "" + bean.getData().getTotal();
                                txtMaxTime.setText(mouth + "月总工作" + hours + "个小时");
                                // No items: mData was already cleared above, so notifying shows an
                                // empty list while the header and total stay filled.
                                if (bean.getData().getItem() == null || bean.getData().getItem().size() == 0){
                                    mAdapter.notifyDataSetChanged();
                                    return;
                                }
                                mData.addAll(bean.getData().getItem());
                                mAdapter.notifyDataSetChanged();

                            }
                        } else {
                            // On 401 the token, company id and saved user are cleared, then
                            // removeAllActivityForLogon closes the open activities for the login
                            // screen.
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
}
