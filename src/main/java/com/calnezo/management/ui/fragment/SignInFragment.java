/*
 * Shows the sign-in screen: the user's current location from the AMap SDK on a fixed map, a live
 * clock, and today's sign records from the server, with buttons that open the submit screen.
 * initView starts the map, the location fix, the clock timer, the list and the first request, in
 * that order. Each location fix stores the latitude, longitude and address that every submit
 * button sends to MSubmitSignInActivity. Each resume asks the server which buttons to show. When
 * the submit screen returns, initHttp reloads the records and addTimeRow rebuilds the live
 * elapsed-time row.
 */
package com.calnezo.management.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseFragment;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.ClockBean;
import com.calnezo.management.bean.event.MessageEvent;
import com.calnezo.management.ui.activity.work.client.ClockRulesActivity;
import com.calnezo.management.ui.activity.work.client.MSignContactsManActivity;
import com.calnezo.management.ui.activity.work.sign.MSubmitSignInActivity;
import com.calnezo.management.ui.adapter.ClockListSignAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MyDateUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.utils.Utils;
import com.calnezo.management.view.MyLinearLayoutManager;
import com.calnezo.management.view.SpacesItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到
 */

public class SignInFragment extends BaseFragment {
    @BindView(R.id.title_ib_left)
    ImageButton title_ib_left;
    @BindView(R.id.sv_wrap)
    ScrollView svWrap;
    @BindView(R.id.rl_no_location_wrap)
    RelativeLayout rlNoLocationWrap;
    @BindView(R.id.mv_location_map)
    MapView mvLocationMap;
    @BindView(R.id.tv_sign_now_time)
    TextView tvSignNowTime;
    @BindView(R.id.tv_sign_desc)
    TextView tvSignDesc;
    @BindView(R.id.btn_switch)
    Switch btn_switch;
    @BindView(R.id.img_jishi)
    ImageView img_jishi;
    @BindView(R.id.tv_sign_location)
    TextView tvSignLocation;
    @BindView(R.id.tv_sign_time)
    TextView tvSignTime;
    @BindView(R.id.tv_select_object)
    TextView tvSelectObject;
    private AMap map;
    private AMapLocationClient mLocationClient;
    /**
     * Set to true when a location fix fails, so that onResume starts a new fix. A successful fix
     * sets it back to false.
     */
    private boolean isNotLocation = false;
    /**
     * latitude and longitude keep their default 0 until the first fix succeeds, so a submit before
     * that sends 0.0 for both.
     */
    private double latitude;
    private double longitude;
    /**
     * uId and uName come only from the eventType-15 event and are sent only by the ll_sign_click
     * action. Until that event arrives both stay null.
     */
    private String uId;
    private String uName;
    @BindView(R.id.title_tv_right)
    TextView title_tv_right;
    private ClockListSignAdapter mAdapter;
    /**
     * Today's records from initHttp, shared by the adapter, addTimeRow and runnable. The last
     * entry decides whether the elapsed-time row is built and updated.
     */
    private ArrayList<ClockBean.ClockItemBean.ItemBean> mData = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The full address from the last successful fix, sent as the "address" extra. It stays null
     * before any fix.
     */
    private String addressInfo;
    /**
     * The "date" parameter for initHttp. If the MyDateUtils conversion in initView throws, it
     * keeps the default 0.
     */
    private long time;
    private long minuteOnceLong;
    /**
     * timerTextView and nowTimeTextView point into the row that addTimeRow inflated last. Each
     * rebuild replaces them.
     */
    private TextView timerTextView;
    private TextView nowTimeTextView;
    @BindView(R.id.layout_add_time)
    LinearLayout layout_add_time;
    @BindView(R.id.txt_sign)
    TextView txt_sign;
    @BindView(R.id.layout_visit_object)
    LinearLayout layout_visit_object;
    @BindView(R.id.tv_sign_in_click)
    TextView tvSignInClick;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_signin_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so MessageEvent deliveries reach
        // Event only while the view exists.
        EventBus.getDefault().register(this);
        // The MapView needs its own onCreate before initView() calls getMap on it.
        mvLocationMap.onCreate(savedInstanceState);
        initView();
        // Starting unchecked and only then adding the listener means this first setChecked does
        // not run the style and icon swap.
        btn_switch.setChecked(false);
        btn_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    btn_switch.setSwitchTextAppearance(mActivity, R.style.s_true);
                    img_jishi.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.ic_jishi));
                } else {
                    btn_switch.setSwitchTextAppearance(mActivity, R.style.s_false);
                    img_jishi.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.ic_jishi_gray));
                }
            }
        });
        // The adapter holds mData itself, so initHttp refills that same list and then calls
        // notifyDataSetChanged instead of creating a new adapter.
        mAdapter = new ClockListSignAdapter(mData, mActivity);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(mActivity);
        recyclerView.addItemDecoration(new SpacesItemDecoration(-3));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        try {
            time = MyDateUtils.getTimeTransMilSendond3(MyDateUtils.getDateTime2(System.currentTimeMillis() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the adapter is attached, because a success callback calls
        // notifyDataSetChanged on mAdapter.
        initHttp();
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.title_tv_right, R.id.ll_sign_in_click, R.id.tv_sign_out_click,
            R.id.layout_visit_object, R.id.ll_sign_click,R.id.title_ib_left,R.id.bt_to_open_location,R.id.tv_sign_in_click})
    @Override
    public void onClick(View view) {
        // Each submit case opens MSubmitSignInActivity with the same extras. Only "type" differs
        // (0, 2, 3 or 1) along with the visit user id and name. All of them use request code 1,
        // which onActivityResult checks before reloading.
        switch (view.getId()) {
            case R.id.title_ib_left:
                mActivity.finish();
                break;
            case R.id.title_tv_right://规则
                Intent intent = new Intent(mActivity, ClockRulesActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_sign_in_click://sign_in
                intent = new Intent(mActivity, MSubmitSignInActivity.class);
                intent.putExtra("address", addressInfo);
                intent.putExtra("visitUserId", "0");
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("type", 0);
                intent.putExtra("uName", "无");
                intent.putExtra("visitTime", System.currentTimeMillis());
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_sign_click:
                // Goes on only when Utils.checkFalseEmpty accepts the trimmed text of
                // tvSelectObject. That text is filled by the eventType-15 event, and otherwise a
                // toast asks the user to choose one.
                if(Utils.checkFalseEmpty(tvSelectObject.getText().toString().trim())) {
                    intent = new Intent(mActivity, MSubmitSignInActivity.class);
                    intent.putExtra("address", addressInfo);
                    intent.putExtra("visitUserId", uId);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("type", 2);
                    intent.putExtra("uName", uName);
                    intent.putExtra("visitTime", System.currentTimeMillis());
                    startActivityForResult(intent, 1);
                }else {
                    toast("请选拜访对象！");
                }
                break;
            case R.id.tv_sign_out_click://sign_out
                intent = new Intent(mActivity, MSubmitSignInActivity.class);
                intent.putExtra("address", addressInfo);
                intent.putExtra("visitUserId", "0");
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("type", 3);
                intent.putExtra("uName","无");
                intent.putExtra("visitTime", System.currentTimeMillis());
                startActivityForResult(intent, 1);
                break;
            // Started without a result. The chosen contact comes back through EventBus to Event,
            // not through onActivityResult.
            case R.id.layout_visit_object:
                intent = new Intent(mActivity, MSignContactsManActivity.class);
                intent.putExtra("signTag", "1");
                startActivity(intent);
                break;
            // Opens the app's system settings page through Utils, so the user can grant location
            // access after a failed fix.
            case R.id.bt_to_open_location:
                Utils.getAppDetailSettingIntent(mActivity);
                break;
            case R.id.tv_sign_in_click:
                intent = new Intent(mActivity, MSubmitSignInActivity.class);
                intent.putExtra("address", addressInfo);
                intent.putExtra("visitUserId", "0");
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("type", 1);
                intent.putExtra("uName", "无");
                intent.putExtra("visitTime", System.currentTimeMillis());
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    private void initView() {
        tvSignTime.setText(Utils.getCurrentDate(System.currentTimeMillis()));
        setCurrentTime();
        // The map is for display only: gestures and zoom controls are turned off, and the camera
        // is fixed at zoom level 17.
        map = mvLocationMap.getMap();
        UiSettings settings = map.getUiSettings();
        settings.setAllGesturesEnabled(false);
        settings.setZoomControlsEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);        //只定位一次。
        myLocationStyle.interval(2000);//定位间隔
        // A zero stroke and transparent fill hide the accuracy circle, so only the location marker
        // shows.
        myLocationStyle.strokeWidth(0); // 设置圆形的边框粗细
        myLocationStyle.strokeColor(Color.TRANSPARENT); // 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);  // 设置圆形的填充颜色
        map.setMyLocationStyle(myLocationStyle);
        map.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        map.moveCamera(CameraUpdateFactory.zoomTo(17));
        // The fix that fills latitude, longitude and addressInfo comes from this separate
        // AMapLocationClient, not from the map's own my-location layer.
        initLocation();
    }

    /***
     * 展示通知时间
     */
    private Timer timer;

    public void setCurrentTime() {
        // Fires at once and then every 1000 ms on the Timer's own background thread, until
        // onDestroyView cancels it.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The time text goes to handler as a what=1 message, so the views are changed in
                // handleMessage and not on the Timer thread.
                Message message = new Message();
                message.what = 1;
                message.obj = Utils.gethourAndMinute(System.currentTimeMillis());
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Writes the same hour-and-minute text into both clock views. An empty string
                    // is skipped, so the old text stays.
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        tvSignNowTime.setText((String) msg.obj);
                        tvSignInNowTime.setText((String) msg.obj);
                    }
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // A new client is created only after a failed fix, so a successful fix is not repeated on
        // every resume.
        if (isNotLocation) {
            initLocation();
        }
        // Runs on every resume, including the first, so the visible buttons follow the server's
        // current state.
        getStatu();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops each thing that is still running: the map, the location client, the clock Timer,
        // the pending runnable and the EventBus subscription. Otherwise the callbacks could touch
        // views that are gone.
        if (mvLocationMap != null) {
            mvLocationMap.onDestroy();
        }
        if (mLocationClient != null) mLocationClient.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        timerHandler.removeCallbacks(runnable);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initLocation() {
        mLocationClient = new AMapLocationClient(mContext);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // A single high-accuracy fix per client: the listener gets one result unless initLocation
        // is called again.
        option.setOnceLocation(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); //高精度模式
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.i("当前位置为：", aMapLocation.getAddress() + "::::" + aMapLocation.getDistrict() + "::::" +
                        aMapLocation.getStreet() + "::::" + aMapLocation.getAoiName() + "::::" +
                        aMapLocation.getFloor());   //楼层信息

                if (aMapLocation != null) {
                    LogUtils.i("CityPickerActivity", "CityPickerActivity: onLocationChanged" + aMapLocation.getErrorCode());
                    // On success, the no-location panel is hidden and the scroll content shown.
                    // The coordinates and full address are stored for the submit extras, and
                    // district plus street is shown as text.
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        isNotLocation = false;
                        rlNoLocationWrap.setVisibility(View.GONE);
                        svWrap.setVisibility(View.VISIBLE);
                        //定位成功
                        String district = aMapLocation.getDistrict();//城区信息
                        String street = aMapLocation.getStreet();
                        latitude = aMapLocation.getLatitude();//获取纬度
                        longitude = aMapLocation.getLongitude();//获取经度
                        addressInfo = aMapLocation.getAddress();
                        tvSignLocation.setText(district + street);
                    } else {
                        rlNoLocationWrap.setVisibility(View.VISIBLE);
                        svWrap.setVisibility(View.GONE);
                        toast("定位失败");
                        isNotLocation = true;
                    }
                }
            }
        });
        mLocationClient.startLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Only eventType 15 is handled here. The id is turned into a String because it is sent as
        // the "visitUserId" extra.
        if (messageEvent.getEventType() == 15) {
            uId = messageEvent.getuId() + "";
            uName = messageEvent.getuName();
            tvSelectObject.setText(uName);
        }
    }

    //判断状态
    private void getStatu() {
        OkHttpUtils.get().url("https://203.0.113.10/api/v2/visitRecord/getVisitType")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())//
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("status") == 1) {
                        // optJSONObject returns null when "data" is missing. So a status-1 reply
                        // without "data" makes this line throw NullPointerException, which the
                        // JSONException catch does not handle.
                        int state = jsonObject.optJSONObject("data").optInt("type");
                        // Type 0 shows only the ll_sign_in_click entry and txt_sign. Any other
                        // type hides them and shows the two sign buttons, the visit action and the
                        // visit-object picker.
                        if (state == 0) {
                            tvSignOutClick.setVisibility(View.GONE);
                            llSignClick.setVisibility(View.GONE);
                            tvSignInClick.setVisibility(View.GONE);
                            llSignInClick.setVisibility(View.VISIBLE);
                            layout_visit_object.setVisibility(View.GONE);
                            txt_sign.setVisibility(View.VISIBLE);
                        } else {
                            tvSignOutClick.setVisibility(View.VISIBLE);
                            llSignClick.setVisibility(View.VISIBLE);
                            tvSignInClick.setVisibility(View.VISIBLE);
                            llSignInClick.setVisibility(View.GONE);
                            layout_visit_object.setVisibility(View.VISIBLE);
                            txt_sign.setVisibility(View.GONE);
                        }
                    } else {
                        toast(jsonObject.optString("message"));
                        // A 401 status clears the token, companyId and stored user, then hands off
                        // to removeAllActivityForLogon. initHttp does the same.
                        if (jsonObject.optInt("status") == 401) {
                            MyApplication.getInstance().setTokenID("");
                            MyApplication.companyId = "";
                            MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                            AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @BindView(R.id.ll_sign_click)
    LinearLayout llSignClick;
    @BindView(R.id.tv_sign_in_now_time)
    TextView tvSignInNowTime;


    @BindView(R.id.tv_sign_out_click)
    TextView tvSignOutClick;


    @BindView(R.id.ll_sign_in_click)
    LinearLayout llSignInClick;


    /**
     * 展示时间等
     */
    Handler timerHandler = new Handler();
    /**
     * Reschedules itself every 1000 ms only while mData has entries. An empty list ends the loop
     * until initHttp posts it again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            if (mData != null && mData.size() != 0) {
                String curTime1 = Utils.gethourAndMinute(System.currentTimeMillis());
                nowTimeTextView.setText("现在时间 " + curTime1);
                // When the last record is not type 3, the elapsed time since that record's
                // createdAt is shown. A type-3 last record has no timerTextView in its row, so
                // only the clock is updated.
                if (mData.get(mData.size() - 1).getType() != 3) {
                    try {
                        long lastTime = MyDateUtils.getTimeTransMilSendond5(mData.get(mData.size() - 1).getCreatedAt());
                        long nextTime = MyDateUtils.getTimeTransMilSendond5(curTime1);
                        long badTimeLong = nextTime - lastTime;
                        // The difference is split into hours, minutes and seconds with no zero
                        // padding. For example, 5,025,000 ms gives 1 hour (5,025,000 / 3,600,000),
                        // 23 minutes (remainder 1,425,000 / 60,000) and 45 seconds, shown as
                        // "1:23:45". 3,605,000 ms shows as "1:0:5". Whole days are dropped by the
                        // % 86,400,000.
                        long hours = badTimeLong % 86400000L / 3600000L;
                        long minutes = badTimeLong % 3600000L / 60000L;
                        long second = badTimeLong % 60000L / 1000L;
                        String badTime = hours + ":" + minutes + ":" + second;
                        timerTextView.setText("计时 " + badTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // 1s = 1000;
                timerHandler.postDelayed(this, 1000);
            }
        }
    };

    //拿到当天的数据
    private void initHttp() {
        OkHttpUtils.get().url("https://203.0.113.10/api/v2/visitRecord/getOnedayStatistics")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())//
                .addParams("date", time + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                toast("连接服务器异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    LogUtils.e("xiaoqiqi", response);
                    if (jsonObject.optInt("status") == 1) {
                        ClockBean clockBean = GsonUtils.fromJson(response, ClockBean.class);
                        // mData is cleared before the emptiness check. An empty or missing item
                        // list then returns here, so the adapter is not notified and no time row
                        // is rebuilt.
                        mData.clear();
                        if (clockBean.getData().getItem() == null || clockBean.getData().getItem().size() == 0)
                            return;
                        mData.addAll(clockBean.getData().getItem());
                        mAdapter.notifyDataSetChanged();

                        // Removing the pending callback first keeps only one runnable loop running
                        // when initHttp is called again after a submit.
                        timerHandler.removeCallbacks(runnable);
                        timerHandler.postDelayed(runnable, 1000);
                        // Runs right after the 1000 ms post, so nowTimeTextView and timerTextView
                        // point at the new row before runnable first reads them.
                        addTimeRow();
                    } else {
                        toast(jsonObject.optString("message"));
                        if (jsonObject.optInt("status") == 401) {
                            MyApplication.getInstance().setTokenID("");
                            MyApplication.companyId = "";
                            MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                            AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void addTimeRow() {
        // The old row is removed first, so only one time row shows after each reload.
        layout_add_time.removeAllViews();
        View view;
        // The last record decides the row layout. Type 3 gets item_clock_list_3 with only the
        // now-time view. Any other type gets item_clock_list_2 with both the timer and the
        // now-time view, which matches the check in runnable.
        if (mData.get(mData.size() - 1).getType() == 3) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_clock_list_3, null);
            nowTimeTextView = (TextView) view.findViewById(R.id.time_2);
            layout_add_time.addView(view);
        } else {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_clock_list_2, null);
            timerTextView = (TextView) view.findViewById(R.id.time_1);
            nowTimeTextView = (TextView) view.findViewById(R.id.time_2);
            layout_add_time.addView(view);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads today's records only when the submit screen, started with request code 1, also
        // returns result code 1. Any other result leaves the list as it is.
        if (requestCode == 1 && resultCode == 1) {
            initHttp();
        }
    }
}
