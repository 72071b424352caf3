/*
 * Drives the work tab, which shows either a prompt to create or join a team, a notice in place of
 * the grid, or five grids of feature shortcuts, depending on the company returned for the current
 * token. Each grid's items are built from a pair of parallel icon and label arrays, and each
 * grid's click handler maps an item's position to an activity or a toast. Three requests load the
 * company state, the support contact and the store id, and run on first view, on an EventBus event
 * tagged "1", and on a result code of 3 for request code 3. A status of 401 from the company or
 * store request clears the token, company id and stored user, then calls the activity manager's
 * logon routine.
 */
package com.calnezo.management.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseFragment;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.CompanyItemBean;
import com.calnezo.management.bean.HelpAndServiceBean;
import com.calnezo.management.bean.StoreMessageBean;
import com.calnezo.management.bean.event.MysEvent;
import com.calnezo.management.ui.activity.addressbook.AddTeamActivity;
import com.calnezo.management.ui.activity.addressbook.CreateTeamActivity;
import com.calnezo.management.ui.activity.work.client.MSignContactsManActivity;
import com.calnezo.management.ui.activity.work.commodity.CommodityTabListActivity;
import com.calnezo.management.ui.activity.work.deduct.MDeductActivity;
import com.calnezo.management.ui.activity.work.sign.SignInActivity;
import com.calnezo.management.ui.activity.work.store.GoodsManagementActivity;
import com.calnezo.management.ui.activity.work.store.MyStoreActivity;
import com.calnezo.management.ui.activity.work.store.OrderListActivity;
import com.calnezo.management.ui.activity.work.store.RefundApplyActivity;
import com.calnezo.management.ui.activity.work.store.StoreMessageActivity;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.utils.Utils;
import com.calnezo.management.view.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkFragment extends BaseFragment {
    @BindView(R.id.layout_create)
    LinearLayout layoutCreate;
    @BindView(R.id.grid_view_1)
    GridView gridView_1;
    @BindView(R.id.grid_view_2)
    GridView gridView_2;
    @BindView(R.id.grid_view_3)
    MyGridView gridView_3;
    @BindView(R.id.grid_view_4)
    MyGridView gridView_4;
    @BindView(R.id.grid_view_5)
    GridView gridView_5;
    @BindView(R.id.layout_grid)
    LinearLayout layoutGrid;
    @BindView(R.id.txt_weixin)
    TextView txtWeixin;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.layout_btn_tel)
    LinearLayout layoutBtnTel;
    @BindView(R.id.layout_create_1)
    LinearLayout layout_create_1;

    /**
     * Store id from the store info request; it stays 0 until a response sets it, so store and
     * goods clicks before then take the no-store branch.
     */
    private int storeId;
    private SimpleAdapter mDdapter1,mDdapter2,mDdapter3,mDdapter4,mDdapter5;

    /**
     * The icon and label arrays pair by index: entry i of iconN and iconNameN form item i of grid
     * N, and that i is the position its click handler switches on.
     */
    private int[] icon1 = {R.mipmap.ic_buy_product};
    private int[] icon2 = {R.mipmap.ic_img_sigh, R.mipmap.ic_img_client, R.mipmap.ic_img_commission, R.mipmap.ic_img_store};
    private int[] icon3 = {R.mipmap.ic_goods_manage, R.mipmap.ic_sell_manage, R.mipmap.ic_inventory_manage, R.mipmap.ic_stock, R.mipmap.ic_account};
    private int[] icon4 = {R.mipmap.ic_shop_manage, R.mipmap.ic_order_manage, R.mipmap.ic_goods_manage_1, R.mipmap.ic_member_manage, R.mipmap.ic_refund_manage};
    private int[] icon5 = {R.mipmap.ic_my_team_1};

    private String[] iconName1 = {"购买产品"};
    private String[] iconName2 = {"签到", "客户", "提成", "商品"};
    private String[] iconName3 = {"商品管理", "销售管理", "库存管理", "进货管理", "账户"};
    private String[] iconName4 = {"商铺管理", "订单管理", "商品管理", "会员管理", "退款管理"};
    private String[] iconName5 = {"我的团队"};

    /**
     * Backing lists for the five adapters, filled once in initEvent.
     */
    private List<Map<String,Object>> mData1 = new ArrayList<>();
    private List<Map<String,Object>> mData2 = new ArrayList<>();
    private List<Map<String,Object>> mData3 = new ArrayList<>();
    private List<Map<String,Object>> mData4 = new ArrayList<>();
    private List<Map<String,Object>> mData5 = new ArrayList<>();


    @Override
    protected int getContentViewId() {
        // Binding of the annotated fields happens against this layout, so every @BindView id above
        // must exist in it.
        return R.layout.work_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registration is undone in onDestroy; without it onMoonEvent would never be called.
        EventBus.getDefault().register(this);

        // Shows the grid before any response arrives; initHttp then switches to the create prompt
        // or the notice if the company state calls for it.
        layoutCreate.setVisibility(View.GONE);
        layoutGrid.setVisibility(View.VISIBLE);

        initHttp();
        initHttp2();
        initHttp3();
    }

    @SuppressLint("NewApi")
    @Override
    protected void initEvent() {
        //添加数据
        mData1.addAll(getData(icon1, iconName1));
        // Each call yields one map per icon, e.g. icon2 has 4 entries, so mData2 holds 4 items at
        // positions 0 to 3.
        mData2.addAll(getData(icon2, iconName2));
        mData3.addAll(getData(icon3, iconName3));
        mData4.addAll(getData(icon4, iconName4));
        mData5.addAll(getData(icon5, iconName5));

        // from names the map keys and to the item-layout view ids, matched by index: "image" goes
        // to R.id.image and "text" to R.id.text.
        String[] from = {"image", "text"};
        //将数据中的image和text对应到item布局中的两个组件
        int[] to = {R.id.image, R.id.text};
        //创建SimpleAdapter适配器
        mDdapter1 = new SimpleAdapter(getActivity(), mData1, R.layout.fragment_work_grid_item, from, to);
        gridView_1.setAdapter(mDdapter1);

        gridView_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only position 0 exists in this grid, and it shows a toast saying the feature is
                // under development.
                switch (position) {
                    case 0:
                        toast("正在开发中");
                        break;
                }
            }
        });

        mDdapter2 = new SimpleAdapter(getActivity(), mData2, R.layout.fragment_work_grid_item, from, to);
        gridView_2.setAdapter(mDdapter2);

        gridView_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow iconName2: 0 sign-in, 1 client contacts, 2 commission, 3 goods.
                switch (position) {
                    case 0:
                        Utils.myIntent(mActivity, SignInActivity.class,false );
                        break;
                    case 1:
                        Intent intent = new Intent(mActivity,MSignContactsManActivity.class);
                        // Passes canClick=true to the contacts screen; its meaning is read there.
                        intent.putExtra("canClick",true);
                        startActivity(intent);
                        break;
                    case 2:
                        Utils.myIntent(mActivity, MDeductActivity.class,false);
                        break;
                    case 3:
                        Utils.myIntent(mActivity, CommodityTabListActivity.class,false);
                        break;
                }
            }
        });

        mDdapter3 = new SimpleAdapter(getActivity(), mData3, R.layout.fragment_work_grid_item, from, to);
        gridView_3.setAdapter(mDdapter3);

        gridView_3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each of the five positions only shows the under-development toast.
                switch (position) {
                    case 0:
                        toast("正在开发中");
                        break;
                    case 1:
                        toast("正在开发中");
                        break;
                    case 2:
                        toast("正在开发中");
                        break;
                    case 3:
                        toast("正在开发中");
                        break;
                    case 4:
                        toast("正在开发中");
                        break;
                }
            }
        });


        mDdapter4 = new SimpleAdapter(getActivity(), mData4, R.layout.fragment_work_grid_item, from, to);
        gridView_4.setAdapter(mDdapter4);

        gridView_4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long ids) {
                // Positions follow iconName4: 0 store, 1 orders, 2 goods, 3 members, 4 refunds.
                switch (position) {
                    case 0:
                        // A positive storeId means a store exists, so its details open; otherwise
                        // the store-creation screen opens with request code 3, and
                        // onActivityResult reloads all data once it returns result code 3.
                        if (storeId > 0) {
                            Intent intent = new Intent(mActivity, StoreMessageActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mActivity, MyStoreActivity.class);
                            startActivityForResult(intent, 3);

                        }
                        break;
                    case 1:
                        Intent intent = new Intent(mActivity, OrderListActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        // Goods management needs a store; without one a toast asks the user to
                        // create a store first.
                        if (storeId > 0) {
                            Intent intent1 = new Intent(mActivity, GoodsManagementActivity.class);
                            startActivity(intent1);
                        } else {
                            toast("请先创建商铺");
                        }
                        break;
                    case 3:
                        toast("正在开发中");
                        break;
                    case 4:
                        Intent intent2 = new Intent(mActivity, RefundApplyActivity.class);
                        startActivity(intent2);
                        break;
                }
            }
        });

        mDdapter5 = new SimpleAdapter(getActivity(), mData5, R.layout.fragment_work_grid_item, from, to);
        gridView_5.setAdapter(mDdapter5);

        gridView_5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        toast("正在开发中");
                        break;
                }
            }
        });

    }

    /**
     * Zips the two arrays into SimpleAdapter rows, one map per icon, with "image" holding the
     * drawable id and "text" the label. The loop runs over iconImg, so iconName needs at least as
     * many entries or indexing throws; extra names are ignored, and empty arrays give an empty
     * list.
     */
    public List<Map<String, Object>> getData(int[] iconImg, String[] iconName) {
        List<Map<String, Object>> mDataS = new ArrayList<>();
        for (int i = 0; i < iconImg.length; i++) {
            Map<String, Object> map = new HashMap<>();
            //map.put的key，一定要和setAdapter中from数组里的一样
            map.put("image", iconImg[i]);
            map.put("text", iconName[i]);
            mDataS.add(map);
        }
        return mDataS;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MysEvent event) {
        // Only the tag "1" triggers a refresh of company state, contact info and store id; other
        // tags are ignored.
        if ("1".equals(event.getTag())) {
            initHttp();
            initHttp2();
            initHttp3();
        }
    }

    @Override
    @OnClick({R.id.btn_add, R.id.btn_create, R.id.layout_btn_tel})
    public void onClick(View view) {
        // These ids come from the @OnClick binding; btn_create uses request code 3 so a returning
        // result code of 3 refreshes the page.
        switch (view.getId()) {
            case R.id.btn_add:
                Intent intent = new Intent(mActivity, AddTeamActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_create:
                Intent intent1 = new Intent(mActivity, CreateTeamActivity.class);
                startActivityForResult(intent1, 3);
                break;
            case R.id.layout_btn_tel:
                // The dialer opens only when the phone text loaded by initHttp2 is non-empty after
                // trimming.
                if (!TextUtils.isEmpty(txtPhone.getText().toString().trim())) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent intent2 = new Intent(
                            Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + txtPhone.getText().toString().trim());
                    intent2.setData(data);
                    startActivity(intent2);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the store-creation and the team-creation screens are started with request code 3,
        // so either one returning result code 3 reloads everything.
        if (requestCode == 3 && resultCode == 3) {
            initHttp();
            initHttp2();
            initHttp3();
        }
    }

    /**
     * Fetches the company for the current token and picks which of the create prompt, the notice
     * layout and the grid is visible.
     */
    private void initHttp() {
        OkHttpUtils.get()
                .url("https://203.0.113.1/api/v2/company/getWorkCompany")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .build()
                .execute(new StringCallback() {
                    // Network failures do nothing, so the layouts keep whatever visibility they
                    // had.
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
                            // A body that is not JSON is logged and otherwise ignored.
                            return;
                        }
                        // optString also turns a numeric status into text, so a JSON 1 or "1" both
                        // match below.
                        String status = jsonObject.optString("status");
                        if ("1".equals(status)) {
                            CompanyItemBean bean = GsonUtils.fromJson(response, CompanyItemBean.class);
                            if (bean.getData() != null) {
                                // A non-empty company id means the user belongs to a company:
                                // status 0 shows layout_create_1 instead of the grid, status 1
                                // shows the grid, and any other status leaves both as they were.
                                if (!TextUtils.isEmpty(bean.getData().getId())) {
                                    layoutCreate.setVisibility(View.GONE);
                                    if (bean.getData().getStatus() == 0) {
                                        layout_create_1.setVisibility(View.VISIBLE);
                                        layoutGrid.setVisibility(View.GONE);
                                    } else if (bean.getData().getStatus() == 1) {
                                        layout_create_1.setVisibility(View.GONE);
                                        layoutGrid.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // An empty company id is handled like no company: only the
                                    // create prompt shows.
                                    layoutCreate.setVisibility(View.VISIBLE);
                                    layout_create_1.setVisibility(View.GONE);
                                    layoutGrid.setVisibility(View.GONE);
                                }
                            } else {
                                layoutCreate.setVisibility(View.VISIBLE);
                                layoutGrid.setVisibility(View.GONE);
                                layoutGrid.setVisibility(View.GONE);
                            }
                        } else {
                            layoutCreate.setVisibility(View.VISIBLE);
                            layoutGrid.setVisibility(View.GONE);
                            // Any non-1 status shows the server's message and the create prompt.
                            toast(jsonObject.optString("message"));
                            // 401 clears the in-memory token and company id and the stored user
                            // record before the activity manager's logon routine runs.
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

    /**
     * Loads the support WeChat and phone shown at the bottom of the page; it sends no token and
     * takes no action on failure or a non-1 status.
     */
    public void initHttp2() {
        OkHttpUtils.get().url("https://203.0.113.1/api/v2/user/getContactUs").build()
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
                            Gson gson = new Gson();
                            HelpAndServiceBean bean = gson.fromJson(response, HelpAndServiceBean.class);
                            HelpAndServiceBean.DataBean dataBean = bean.getData();
                            // Both values pass through AppUtils.isEmptyValue before display; the
                            // phone text is what the dial button later reads.
                            txtWeixin.setText(AppUtils.isEmptyValue(dataBean.getSkillWechat()));
                            txtPhone.setText(AppUtils.isEmptyValue(dataBean.getSkillPhone()));
                        }
                    }
                });
    }

    /**
     * Loads the current user's store so the store and goods grid items can tell whether a store
     * exists.
     */
    private void initHttp3() {
        OkHttpUtils
                .get()
                .url("https://203.0.113.1/admin/v2/nideshop/info")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int ids) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        if (jsonObject.optInt("status") == 1) {
                            Gson gson = new Gson();
                            StoreMessageBean bean = gson.fromJson(response, StoreMessageBean.class);
                            // The store id replaces any earlier value; only a status of exactly 1
                            // updates it.
                            storeId = bean.getData().getId();

                        } else if (jsonObject.optInt("status") == 401) {
                            MyApplication.getInstance().setTokenID("");
                            MyApplication.companyId = "";
                            MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                            AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
