/*
 * Shows one client's details, fetched by the client id passed in the launching Intent. It lists
 * remarks on that client page by page, lets the user post a new remark, and opens navigation to
 * the client's coordinates. initData starts a one-shot device location request and the detail
 * fetch. A successful detail response stores dataBean, fills the views through init and then
 * reloads the first remark page. Until dataBean is set, most click handlers return without acting.
 * The edit screen and the explanation screen are started with request code 1, and a result code of
 * 2 from either triggers a full reload of the details.
 */
package com.calnezo.management.ui.activity.work.client;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.ClientDetailBean;
import com.calnezo.management.bean.RemarkListBean;
import com.calnezo.management.ui.adapter.RemarkListAdater;
import com.calnezo.management.ui.adapter.ShelterGridAdater;
import com.calnezo.management.utils.AMapUtil;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppKeyBoardMgr;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.view.MyLinearLayoutManager;
import com.calnezo.management.view.SoftKeyBoardListener;
import com.calnezo.management.view.XcroundRectImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户详情
 **/
public class ClientDetailActivity extends BaseActivity {
    @BindView(R.id.head_img)
    XcroundRectImageView head_img;//头像
    @BindView(R.id.txt_recent_time)
    TextView txtRecentTime;//距离最近时间
    @BindView(R.id.txt_name)
    TextView txtName;//客户名称
    @BindView(R.id.txt_area)
    TextView txtArea;//地区
    @BindView(R.id.txt_address)
    TextView txtAddress;//地址
    @BindView(R.id.txt_planting_scale)
    TextView txtPlantingScale;//类型
    @BindView(R.id.txt_contribution_degree)
    TextView txtContributionDegree;//贡献程度
    @BindView(R.id.txt_turnove)
    TextView txtTurnove;//营业额
    @BindView(R.id.txt_adhesiveness)
    TextView txtAdhesiveness;//客户粘滞性
    @BindView(R.id.txt_visit_record)
    TextView txtVisitRecord;//拜访记录
    @BindView(R.id.txt_social_network)
    TextView txtSocialNetwork;//社交关系
    @BindView(R.id.layout_add_tel)
    LinearLayout layoutAddTel;//电话

    @BindView(R.id.btn_release)
    TextView btnRelease;//发布
    @BindView(R.id.btn_navigation)
    TextView btnNavigation;

    @BindView(R.id.txt_massage)
    TextView txt_massage;
    @BindView(R.id.layout_message_1)
    LinearLayout layoutMessage1;
    @BindView(R.id.layout_massage_2)
    LinearLayout layoutMassage2;
    @BindView(R.id.edit_message)
    EditText editMessage;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_pic)
    LinearLayout layout_pic;
    @BindView(R.id.grid_view)
    RecyclerView gridView;
    @BindView(R.id.btn_more_pic)
    ImageView btnMorePic;
    @BindView(R.id.layout_explain)
    LinearLayout layoutExplain;
    @BindView(R.id.layout_contribution_degree)
    LinearLayout layoutContributionDegree;
    @BindView(R.id.layout_turnove)
    LinearLayout layoutTurnove;
    @BindView(R.id.layout_visit_record)
    LinearLayout layoutVisitRecord;
    @BindView(R.id.layout_social_network)
    LinearLayout layoutSocialNetwork;
    /**
     * Set from the "clientId" Intent extra in initView. It is sent as userId for the detail fetch
     * and as postId for the remark list.
     */
    private String clientId = "";
    private String tel = "";
    /**
     * Text from the launching Intent. The value "无" makes init show the never-visited message; any
     * other value is inserted into the elapsed-time sentence.
     */
    private String time = "";
    /**
     * domicilePicture is cleared on each detail load and refilled in init.
     */
    private List<String> domicilePicture = new ArrayList<>();
    /**
     * The photo grid adapter holds this list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<String> clientPicList = new ArrayList<>();
    private String domicileDescribe = "";
    /**
     * Backing list shared with remarkListAdater; initHttpList changes it in place and then
     * notifies the adapter.
     */
    private List<RemarkListBean.DatasBean.DataBean> data=new ArrayList<>();
    private RemarkListAdater remarkListAdater;
    /**
     * startLat is taken from the located position the first time navigation opens, and is kept
     * once set.
     */
    private LatLng startLat;
    /**
     * Taken from the client coordinates on the first detail load, and kept once set.
     */
    private LatLng endLat;
    private AMapLocationClient mLocationClient;
    /**
     * Written by mLocationListener; both hold 0.0 until a location arrives.
     */
    private double longitude;//经度
    private double latitude;//纬度
    /**
     * Latest client detail record; null until the first successful fetch.
     */
    private ClientDetailBean.DataBean dataBean;
    private ShelterGridAdater adater;

    @Override
    protected int setLayoutId() {
        return R.layout.layout_client_detail_activity;
    }

    @Override
    protected void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        clientId = getIntent().getStringExtra("clientId");
        tel = getIntent().getStringExtra("tel");
        time = getIntent().getStringExtra("time");
        // The edit action opens EditDataActivity with request code 1, which onActivityResult pairs
        // with result code 2 to refetch the details.
        initTitle("详情").setLeftImgBtn(R.mipmap.ic_back_black).setRightText("编辑").setRightTextColor(getResources().getColor(R.color.black_txts)).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, EditDataActivity.class);
                intent.putExtra("clientId", clientId);
                intent.putExtra("tel", tel);
                startActivityForResult(intent,1);
            }
        });

        // Scrolling is turned off on this layout manager and nested scrolling is disabled, so the
        // remark list does not scroll on its own.
        MyLinearLayoutManager manager=new MyLinearLayoutManager(mActivity);
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        remarkListAdater = new RemarkListAdater(this, data);
        recyclerView.setAdapter(remarkListAdater);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            // Loads the next remark page when scrolling comes to rest with the last item visible.
            // For example, with 10 items loaded and position 9 visible at idle, initHttpList(true)
            // requests the current pageNum without clearing data.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == itemCount - 1) {
                    initHttpList(true);
                }
            }
        });
        // Three-column grid over clientPicList, refreshed after each detail load.
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
        adater = new ShelterGridAdater(this, clientPicList);
        gridView.setAdapter(adater);

        // Keyboard show and hide swap the collapsed message row for the input row. On hide, the
        // trimmed draft is copied into txt_massage so the collapsed row shows it.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                layoutMessage1.setVisibility(View.GONE);
                layoutMassage2.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                layoutMessage1.setVisibility(View.VISIBLE);
                layoutMassage2.setVisibility(View.GONE);
                txt_massage.setText(editMessage.getText().toString().trim());
            }
        });
        // Focus changes drive the same swap, which also covers focus loss without a keyboard
        // event, such as the clearFocus call after a remark is posted.
        editMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    layoutMessage1.setVisibility(View.GONE);
                    layoutMassage2.setVisibility(View.VISIBLE);
                } else {
                    layoutMessage1.setVisibility(View.VISIBLE);
                    layoutMassage2.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Both calls return at once and report through callbacks. Location is requested first so
        // coordinates may already be set when the user taps navigation.
        initLocation();
        initHttp();
    }

    @OnClick({R.id.btn_more_pic,R.id.btn_navigation, R.id.btn_release, R.id.layout_explain, R.id.layout_turnove, R.id.layout_visit_record, R.id.layout_message_1, R.id.head_img, R.id.img_tag})
    public void onClick(View view) {
        // Until the details arrive, only the add-message row responds, because every other branch
        // reads dataBean or acts on the client.
        if (dataBean == null && view.getId() != R.id.layout_message_1) {//详情未到或获取失败
            return;
        }
        switch (view.getId()) {
            // Avatar and tag clicks are bound but do nothing.
            case R.id.img_tag:
            case R.id.head_img:
                break;
            case R.id.layout_visit_record://拜访记录
                Intent recordIntent = new Intent(this, VisitRecordActivity.class);
                // Concatenating with an empty string turns whatever getUserId returns into the
                // text the extra carries.
                recordIntent.putExtra("userId", dataBean.getUserId()+"");
                startActivity(recordIntent);
                break;
            case R.id.layout_turnove://成交订单
                Intent turnoverIntent = new Intent(this, TurnoverActivity.class);
                turnoverIntent.putExtra("userId", dataBean.getUserId()+"");
                startActivity(turnoverIntent);
                break;
            case R.id.btn_release://发布留言
                // The keyboard is closed first; through the keyboard listener this restores the
                // collapsed row before the remark is posted.
                AppKeyBoardMgr.closeKeybord(editMessage, mActivity);
                initHttpRemark();
                break;
            case R.id.btn_navigation:
                openMapNavi();
                break;
            case R.id.btn_more_pic:
                Intent picIntent = new Intent(this, ShelterActivity.class);
                // The "list" extra is added only when pictures exist, so an empty or missing list
                // sends no extra at all.
                if (dataBean.getPictures() != null && dataBean.getPictures().size() != 0) {
                    picIntent.putStringArrayListExtra("list", dataBean.getPictures());
                }
                startActivity(picIntent);
                break;
            case R.id.layout_explain:
                Intent intent1 = new Intent(this, ShelterActivity.class);
                if (dataBean.getDomicilePicture() != null && dataBean.getDomicilePicture().size() != 0)
                    intent1.putStringArrayListExtra("list", dataBean.getDomicilePicture());
                intent1.putExtra("domicileDescribe", dataBean.getDomicileDescribe());
                intent1.putExtra("userId", dataBean.getUserId()+"");
                // Started for result with request code 1, so a result code of 2 reloads the
                // details.
                startActivityForResult(intent1,1);
                break;
            case R.id.layout_message_1://添加留言
                layoutMessage1.setVisibility(View.GONE);
                layoutMassage2.setVisibility(View.VISIBLE);
                //设置可获得焦点
                editMessage.setFocusable(true);
                editMessage.setFocusableInTouchMode(true);
                //请求获得焦点
                editMessage.requestFocus();
                AppKeyBoardMgr.openKeybord(editMessage, mActivity);
                break;
        }
    }

    /**
     * 获取客户详情
     **/
    public void initHttp() {
        // Fetches the details with the global token. Transport errors are ignored, and a body that
        // is not valid JSON returns without changing the screen.
        OkHttpUtils.get()
                .url("https://203.0.113.10/api/v2/customer/getCustomerInfo")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("userId", clientId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Status 1 parses the same body with Gson and resets both picture lists.
                        // The picture section is shown only when the client has pictures. The
                        // first remark page is reloaded even when the data record is null.
                        if (jsonObject.optInt("status") == 1) {
                            ClientDetailBean bean = new Gson().fromJson(response, ClientDetailBean.class);
                            dataBean = bean.getData();
                            domicilePicture.clear();
                            clientPicList.clear();
                            if (dataBean != null) {
                                if (dataBean.getPictures() != null && dataBean.getPictures().size() != 0) {
                                    layout_pic.setVisibility(View.VISIBLE);
                                    clientPicList.addAll(dataBean.getPictures());
                                    adater.notifyDataSetChanged();
                                } else {
                                    layout_pic.setVisibility(View.GONE);
                                }
                                init(dataBean);
                            }
                            initHttpList(false);
                        } else if (jsonObject.optInt("status") == 401) {
                            MyApplication.getInstance().setTokenID("");
                            MyApplication.companyId = "";
                            MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                            AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                        }
                    }
                });
    }
    /**
     * pageNum is the next page to request. It starts at 1 and advances only after a page that
     * returned comments.
     */
    private int pageNum=1;
    boolean loadMore=true;
    /**
     * 获取客户备注列表
     **/
    public void initHttpList(boolean isLoad) {
        // A fresh load (isLoad false) restarts at page 1 and empties the list before the request,
        // so page 1 never appends to old rows.
        if (!isLoad){
            pageNum=1;
            data.clear();
        }
        OkHttpUtils.get()
                .url("https://203.0.113.10/api/v2/comment/checkCommentsOfPost")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("postId",  clientId)
                .addParams("cPostType", "客户")
                .addParams("pageNum", pageNum+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        if (jsonObject.optInt("status") == 1) {
                            RemarkListBean bean = new Gson().fromJson(response,RemarkListBean.class);
                            // Page 1 clears the list again on the response, so rows added between
                            // the request and the response are dropped before the first page is
                            // added.
                            if (pageNum==1){
                                data.clear();
                            }
                            // An empty page shows a toast and leaves pageNum unchanged, so the
                            // next scroll-to-end asks for the same page again. Otherwise each
                            // comment's inner record is appended and pageNum advances; after pages
                            // 1 and 2 succeed, pageNum is 3.
                            if (bean.getComments()==null || bean.getComments().size()==0){
                                toast("暂无更多数据");
                            }else{
                                for (int i = 0; i <bean.getComments().size(); i++) {
                                    data.add((bean.getComments().get(i)).getTbComment());
                                }
                                pageNum++;
                                remarkListAdater.notifyDataSetChanged();
                            }
                        } else {
                            // Any other status shows the server message in a toast; 401 also runs
                            // the same logout reset as initHttp.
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

    /**
     * 发表备注
     */
    private void initHttpRemark() {
        // Blank or whitespace-only input is rejected locally, and no request is sent.
        if (TextUtils.isEmpty(editMessage.getText().toString().trim())) {
            toast("备注信息不能为空");
        } else {
            OkHttpUtils.post()
                    .url("https://203.0.113.10/api/v2/comment/commentPost")
                    .addParams("TokenID", MyApplication.getInstance().getTokenID())
                    .addParams("postId",  dataBean.getUserId() + "")
                    .addParams("cPostType", "客户")
                    .addParams("content", editMessage.getText().toString().trim())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            toast("连接服务器异常，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                LogUtils.e("devlog", response);
                                if (jsonObject.optInt("status") == 1) {
                                    // On success the field is emptied and unfocused, and the
                                    // remark list reloads from page 1 so the new remark shows.
                                    editMessage.setText("");
                                    editMessage.clearFocus();
                                    initHttpList(false);
                                    toast("添加备注信息成功");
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
    }

    /**
     * 处理拿到的数据
     **/
    private void init(ClientDetailBean.DataBean dataBeans) {
        // Fills the views from one detail record; text fields pass through AppUtils.isEmptyValue
        // first.
        txtName.setText(AppUtils.isEmptyValue(dataBeans.getName()));
        txtArea.setText(AppUtils.isEmptyValue(dataBeans.getPartitionName()));
        if ("无".equals(time)) {
            txtRecentTime.setText("最近没有拜访过");
        } else {
            txtRecentTime.setText("距离最近访问时间" + time + "了");
        }
        txtAddress.setText(AppUtils.isEmptyValue(dataBeans.getAddress()));
        // Numeric codes map to labels: scale 1–4, contribution 1–5, and stickiness 1–5 with "--"
        // for anything else. Scale or contribution codes outside their ranges leave the previous
        // text in place.
        if (dataBeans.getCustomerScale() == 1) {
            txtPlantingScale.setText("小客户");
        } else if (dataBeans.getCustomerScale() == 2) {
            txtPlantingScale.setText("普通客户");
        } else if (dataBeans.getCustomerScale() == 3) {
            txtPlantingScale.setText("较大客户");
        } else if (dataBeans.getCustomerScale() == 4) {
            txtPlantingScale.setText("大客户");
        }
        if (dataBeans.getContributionDegree() == 1) {
            txtContributionDegree.setText("无");
        } else if (dataBeans.getContributionDegree() == 2) {
            txtContributionDegree.setText("极小");
        } else if (dataBeans.getContributionDegree() == 3) {
            txtContributionDegree.setText("一般");
        } else if (dataBeans.getContributionDegree() == 4) {
            txtContributionDegree.setText("较大");
        } else if (dataBeans.getContributionDegree() == 5) {
            txtContributionDegree.setText("很大");
        }
        txtTurnove.setText(AppUtils.isEmptyValue("￥" + dataBeans.getOrderTotalAmount()));
        if (dataBeans.getAdhesiveProperty() == 1) {
            txtAdhesiveness.setText("铁粉");
        } else if (dataBeans.getAdhesiveProperty() == 2) {
            txtAdhesiveness.setText("良好");
        } else if (dataBeans.getAdhesiveProperty() == 3) {
            txtAdhesiveness.setText("一般");
        } else if (dataBeans.getAdhesiveProperty() == 4) {
            txtAdhesiveness.setText("无");
        } else if (dataBeans.getAdhesiveProperty() == 5) {
            txtAdhesiveness.setText("排斥");
        } else {
            txtAdhesiveness.setText("--");
        }
        // Phone rows are removed first so a reload after editing does not duplicate them. One row
        // is inflated per number and titled by its 1-based index, so the second number reads
        // 联系电话2.
        layoutAddTel.removeAllViews();
        txtVisitRecord.setText(AppUtils.isEmptyValue(dataBeans.getVisitCount() + "次"));
        txtSocialNetwork.setText(AppUtils.isEmptyValue(dataBeans. getSocialRelations()));
        if (dataBeans.getPhones() != null && dataBeans.getPhones().size() != 0) {
            for (int i = 0; i < (dataBeans.getPhones().size()); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_add_tel_item, null);
                TextView txt_tel_title = view.findViewById(R.id.txt_tel_title);
                txt_tel_title.setText("联系电话" + (i + 1));
                TextView txt_tel = view.findViewById(R.id.txt_tel);
                ImageView btn_call = view.findViewById(R.id.btn_call);
                String phone = dataBeans.getPhones().get(i);
                txt_tel.setText(phone);
                // The listener captures this row's phone and opens the dialer with a tel: URI; it
                // does not place the call itself.
                btn_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phone));
                        startActivity(dialIntent);
                    }
                });
                layoutAddTel.addView(view);
            }
        }
        GlideUtils.load(mActivity, dataBeans.getuHeadimgurl(), head_img);
        if (dataBeans.getDomicilePicture() != null && dataBeans.getDomicilePicture().size() != 0)
            domicilePicture.addAll(dataBeans.getDomicilePicture());
        // The explanation text is overwritten on each load, even with null.
        domicileDescribe = dataBeans.getDomicileDescribe();
        // endLat is set only on the first load, so later reloads keep the original destination.
        if (endLat==null){
            endLat=new LatLng(dataBeans.getLatitude(), dataBeans.getLongitude());
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar text, with the content fitted to the system windows.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
    }

    /**
     * 设置定位参数并开始定位
     **/
    private void initLocation() {//初始化定位
        mLocationClient = new AMapLocationClient(this);//声明AMapLocationClient类对象
        AMapLocationClientOption option = new AMapLocationClientOption();//声明AMapLocationClientOption对象
        option.setOnceLocation(true);//true表示单次定位
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位模式
        mLocationClient.setLocationOption(option);//配置单次定位
        // The single fix arrives in mLocationListener, which stores the coordinates that
        // openMapNavi reads.
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.startLocation();//启动单次定位
    }

    /**
     * 定位监听回调处理
     **/
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                //定位类型
                double locationType = aMapLocation.getLocationType();
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                Log.e("Amap==经度：纬度", "locationType:" + locationType + ",latitude:" + latitude);
            } else {
                Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    };

    /**
     * Checks installed map apps in a fixed order and launches the first one found. The first app
     * gets the client coordinates straight from dataBean, the second gets the startLat and endLat
     * pair, and the third gets endLat with the current location as its start. If none is
     * installed, a toast is shown.
     */
    private void openMapNavi() {
        // startLat takes whatever latitude and longitude hold on the first call and keeps that
        // value for later calls.
        if (startLat == null)
            startLat = new LatLng(latitude, longitude);
        if (AMapUtil.isInstallByRead("com.autonavi.minimap")) {//判断是否安装高德地图
            AMapUtil.toGaodeNaviMap(this, "com.calnezo.management", "OnRideNavi", "elebike", dataBean.getLatitude(), dataBean.getLongitude(), "0");
        } else if (AMapUtil.isInstallByRead("com.baidu.BaiduMap")) {//判断是否安装百度地图
            AMapUtil.toBaiduNaviMap(this, "com.calnezo.management", startLat, endLat);
        } else if (AMapUtil.isInstallByRead("com.tencent.map")) {//判断是否安装腾讯地图
            AMapUtil.toTencentRouteMap(this, "bike", "", "", "CurrentLocation", "", endLat, "", "com.calnezo.management");
        } else {
            Toast.makeText(this, "您未安装地图软件，无法使用该功能", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 refetches; any other result, including a back
        // press, leaves the screen unchanged.
        if (requestCode==1 && resultCode==2){
            initHttp();
        }
    }
}
