/*
 * Shows the user's customer list for visit sign-in. Rows are fetched page by page from a
 * myCustomer request and narrowed by a customer-type tab plus four dropdown filter panels.
 * initData builds the option labels for the four LabelGridLayout panels, whose click listeners
 * write the filter strings, and then requests the first page. A tab change, an OK button or a
 * returned add-client result sets page to 1, clears datas and calls getMyCustomer again, while
 * scrolling to the last row appends the next page. A search result replaces the list through
 * toSearch instead. A 401 status from either request clears the stored login.
 */
package com.calnezo.management.ui.activity.work.client;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.FilterBean;
import com.calnezo.management.bean.MContactsManBean;
import com.calnezo.management.ui.adapter.ContactsManRVAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.view.Dropdown1Button;
import com.calnezo.management.view.LabelGridLayout;
import com.calnezo.management.view.MysItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到联系人列表页面
 */
public class MSignContactsManActivity extends BaseActivity {

    /**
     * Filled by ButterKnife from R.layout.activity_sign_contacts_man; the view fields below are
     * only used from the lifecycle hooks and click handlers.
     */
    @BindView(R.id.rv_visit_contacts)
    RecyclerView rvVisitContacts;
    /**
     * Tab text and underline pairs: a tab click colours its own text blue_title and shows its
     * line, and sets the other three tabs to black_txts with their lines GONE.
     */
    @BindView(R.id.tv_new_development)
    TextView tvNewDevelopment;
    @BindView(R.id.tv_new_development_line)
    View line1;
    @BindView(R.id.tv_wait_advance)
    TextView tvWaitAdvance;
    @BindView(R.id.tv_wait_advance_line)
    View line2;
    @BindView(R.id.tv_old_user)
    TextView tvOldUser;
    @BindView(R.id.tv_old_user_line)
    View line3;
    @BindView(R.id.btn_add_client)
    RelativeLayout btn_add_client;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.all_view_mask)
    View markView;

    /**
     * Dropdown headers. Their checked state is the only record of which filter panel is open;
     * onClick and isOpenDropBtn read it to decide whether to open or close.
     */
    @BindView(R.id.drop1)
    Dropdown1Button dropBtn1;
    @BindView(R.id.drop2)
    Dropdown1Button dropBtn2;
    @BindView(R.id.drop3)
    Dropdown1Button dropBtn3;
    @BindView(R.id.drop4)
    Dropdown1Button dropBtn4;

    /**
     * Filter panels, shown one at a time by showDropBtn; index 1 to 4 matches drop1 to drop4.
     */
    @BindView(R.id.layout_1)
    RelativeLayout dropLayout1;
    @BindView(R.id.layout_2)
    RelativeLayout dropLayout2;
    @BindView(R.id.layout_3)
    RelativeLayout dropLayout3;
    @BindView(R.id.layout_4)
    RelativeLayout dropLayout4;

    /**
     * Label grids inside the panels. Each one reports a tapped position to the listener set in
     * setViewData, which turns it into a filter string.
     */
    @BindView(R.id.lgl_label_1)
    LabelGridLayout lglLabel1;
    @BindView(R.id.lgl_label_2)
    LabelGridLayout lglLabel2;
    @BindView(R.id.lgl_label_3)
    LabelGridLayout lglLabel3;
    @BindView(R.id.lgl_label_4)
    LabelGridLayout lglLabel4;

    /**
     * OK buttons apply their panel by reloading from page 1 with the current filter strings.
     */
    @BindView(R.id.btn_ok_1)
    TextView btnOk1;

    @BindView(R.id.btn_ok_2)
    TextView btnOk2;

    @BindView(R.id.btn_ok_3)
    TextView btnOk3;

    @BindView(R.id.btn_ok_4)
    TextView btnOk4;

    /**
     * Reset buttons clear one filter string and that grid's selection without reloading; the
     * change is sent with the next request.
     */
    @BindView(R.id.btn_reset_1)
    TextView btn_reset_1;
    @BindView(R.id.btn_reset_2)
    TextView btn_reset_2;
    @BindView(R.id.btn_reset_3)
    TextView btn_reset_3;
    @BindView(R.id.btn_reset_4)
    TextView btn_reset_4;

    /**
     * First tab, customerType 4. It is the tab that initTopItem highlights.
     */
    @BindView(R.id.tv_new_tianjia)
    TextView tv_new_tianjia;
    @BindView(R.id.tv_new_tianjia_line)
    View tv_new_tianjia_line;


    /**
     * One FilterBean per panel, built in initData: a header tab plus the option labels shown in
     * the matching grid.
     */
    private List<FilterBean> labelLists1;
    private List<FilterBean> labelLists2;
    private List<FilterBean> labelLists3;
    private List<FilterBean> labelLists4;

    /**
     * Rebuilt on every first-page load and every non-empty search; later pages only notify it.
     */
    ContactsManRVAdapter contactsManRVAdapter;

    /**
     * False while a myCustomer request is in flight. The scroll listener requests the next page
     * only when this is true, so repeated idle scroll events do not send duplicate page requests.
     */
    private boolean isLoaded = true;
    /**
     * Sent as customerType: 4 for the tv_new_tianjia tab, and 1, 2 or 3 for the other tabs as set
     * in onClick.
     */
    private int uType;
    /**
     * Next page number to request. It is reset to 1 for every new query and advanced only after a
     * response that brings rows.
     */
    private int page = 1;

    /**
     * Shared with the adapter. Page-1 reloads clear it before the request is sent, and each
     * successful response appends to it.
     */
    List<MContactsManBean.ListBean> datas = new ArrayList<>();

    /**
     * Filter values sent as they are; empty means no filter. Grid taps store one-based positions,
     * so the third label in lglLabel2 (position 2) gives adhesiveProperty "3".
     */
    private String adhesiveProperty = "";
    private String contributionDegree = "";
    private String customerScale = "";
    private String orderTime = "";

    /**
     * Set by a reset button so the next OK press on that panel restores the header's default
     * title; that OK press clears the flag again.
     */
    private boolean isReset1 = false;
    private boolean isReset2 = false;
    private boolean isReset3 = false;
    private boolean isReset4 = false;

    /**
     * 启动页面传入的标记，交给列表适配器使用
     */
    private String signTag="";


    @Override
    protected int setLayoutId() {
        return R.layout.activity_sign_contacts_man;
    }

    /**
     * Builds the four option lists and hands them to the grids, then requests the first page. The
     * order of each label list fixes the number sent for it.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initData() {

        labelLists1 = new ArrayList<>();

        // Position 0 ("小客户") is sent as customerScale "1" and position 3 ("大客户") as "4", because
        // the lglLabel1 listener adds one to the tapped position.
        List<FilterBean.TableMode> label = new ArrayList<>();
        label.add(new FilterBean.TableMode("小客户"));
        label.add(new FilterBean.TableMode("普通客户"));
        label.add(new FilterBean.TableMode("较大客户"));
        label.add(new FilterBean.TableMode("大客户"));

        labelLists1.add(new FilterBean(new FilterBean.TableMode("客户规模"), label));

        // Relation labels for lglLabel2; the tapped position plus one becomes adhesiveProperty.
        labelLists2 = new ArrayList<>();
        List<FilterBean.TableMode> labe2 = new ArrayList<>();
        labe2.add(new FilterBean.TableMode("铁粉"));
        labe2.add(new FilterBean.TableMode("良好"));
        labe2.add(new FilterBean.TableMode("一般"));
        labe2.add(new FilterBean.TableMode("无"));
        labe2.add(new FilterBean.TableMode("排斥"));

        labelLists2.add(new FilterBean(new FilterBean.TableMode("客户关系"), labe2));

        // Order-time labels for lglLabel3. Its listener builds orderTime from the grid's
        // getLabelData, not from the tapped position.
        labelLists3 = new ArrayList<>();
        List<FilterBean.TableMode> labe3 = new ArrayList<>();
        labe3.add(new FilterBean.TableMode("全部"));
        labe3.add(new FilterBean.TableMode("半个月内"));
        labe3.add(new FilterBean.TableMode("一个月内"));
        labe3.add(new FilterBean.TableMode("三个月内"));
        labe3.add(new FilterBean.TableMode("六个月内"));
        labe3.add(new FilterBean.TableMode("一年内"));
        labelLists3.add(new FilterBean(new FilterBean.TableMode("成交订单"), labe3));

        // Contribution labels for lglLabel4; the tapped position plus one becomes
        // contributionDegree.
        labelLists4 = new ArrayList<>();
        List<FilterBean.TableMode> labe4 = new ArrayList<>();
        labe4.add(new FilterBean.TableMode("无"));
        labe4.add(new FilterBean.TableMode("极小"));
        labe4.add(new FilterBean.TableMode("一般"));
        labe4.add(new FilterBean.TableMode("较大"));
        labe4.add(new FilterBean.TableMode("很大"));
        labelLists4.add(new FilterBean(new FilterBean.TableMode("贡献度"), labe4));

        setViewData();

        getMyCustomer();
    }


    /**
     * 设置筛选部分的Item数据
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setViewData() {

        // Grid 1 lays its four labels out in 2 columns; the other grids use 3.
        lglLabel1.setColumnCount(2);
        lglLabel1.setLabelSize(14);
        lglLabel1.setLabelBg(R.drawable.flow_popup);
        lglLabel1.setGridData(labelLists1);
        lglLabel1.setOnItemClickListener(new MysItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The expression is evaluated left to right as integer addition first, so position
                // 0 gives "1", not "01".
                MSignContactsManActivity.this.customerScale = position + 1 + "";
                Log.e("tmq", "position=" + position);
            }
        });

        lglLabel2.setColumnCount(3);
        lglLabel2.setLabelSize(14);
        lglLabel2.setLabelBg(R.drawable.flow_popup);
        lglLabel2.setGridData(labelLists2);
        lglLabel2.setOnItemClickListener(new MysItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Same one-based code as the other grids; position 4 ("排斥") gives "5".
                MSignContactsManActivity.this.adhesiveProperty = (position + 1) + "";
                Log.e("tmq", "position=" + position);
            }
        });

        lglLabel3.setColumnCount(3);
        lglLabel3.setLabelSize(14);
        lglLabel3.setLabelBg(R.drawable.flow_popup);
        lglLabel3.setGridData(labelLists3);
        lglLabel3.setOnItemClickListener(new MysItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stores the first element of the grid's label data as text; the tapped position
                // is only logged.
                MSignContactsManActivity.this.orderTime = lglLabel3.getLabelData().get(0)+"";
                Log.e("tmq", "position=" + position);
            }
        });

        lglLabel4.setColumnCount(3);
        lglLabel4.setLabelSize(14);
        lglLabel4.setLabelBg(R.drawable.flow_popup);
        lglLabel4.setGridData(labelLists4);
        lglLabel4.setOnItemClickListener(new MysItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 ("无") gives "1" and position 4 ("很大") gives "5".
                MSignContactsManActivity.this.contributionDegree = position + 1 + "";
                Log.e("tmq", "position=" + position);
            }
        });


    }

    @Override
    protected void initView() {
        // Starts on type 4, the tv_new_tianjia tab.
        uType = 4;

        // getStringExtra returns null when the extra is absent, which replaces the "" default. The
        // value is passed on to every adapter built later.
        signTag=getIntent().getStringExtra("signTag");

        dropBtn1.setText("客户规模");
        dropBtn2.setText("客户关系");
        dropBtn3.setText("成交订单");
        dropBtn4.setText("贡献度");

        // The scroll listener below casts the layout manager to LinearLayoutManager, so it must
        // stay a LinearLayoutManager.
        rvVisitContacts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        rvVisitContacts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                int firstPostition = layoutManager.findFirstVisibleItemPosition();
                // While the first row is still visible nothing loads, so a short first page that
                // fits on the screen never triggers paging.
                if (firstPostition == 0) {

                } else {
                    // Loads more only when scrolling has stopped, the last row is visible and no
                    // request is pending. For example, with 20 rows and last visible position 19,
                    // 19 + 1 == 20 triggers page 2.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition + 1 == itemCount
                            && isLoaded) {
                        getMyCustomer();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }

    /**
     * One handler for every bound click, dispatched by view id.
     */
    @OnClick({R.id.img_search, R.id.tv_wait_advance,
            R.id.btn_add_client, R.id.iv_back, R.id.all_view_mask,
            R.id.tv_old_user, R.id.tv_new_development,
            R.id.drop1, R.id.drop2, R.id.drop3, R.id.drop4,
            R.id.btn_ok_1, R.id.btn_ok_2, R.id.btn_ok_3, R.id.btn_ok_4,
            R.id.btn_reset_1, R.id.btn_reset_2, R.id.btn_reset_3, R.id.btn_reset_4,R.id.tv_new_tianjia})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_new_tianjia://添加客户
                tv_new_tianjia.setTextColor(getResources().getColor(R.color.blue_title));
                tv_new_tianjia_line.setVisibility(View.VISIBLE);
                tvNewDevelopment.setTextColor(getResources().getColor(R.color.black_txts));
                line1.setVisibility(View.GONE);
                tvWaitAdvance.setTextColor(getResources().getColor(R.color.black_txts));
                line2.setVisibility(View.GONE);
                tvOldUser.setTextColor(getResources().getColor(R.color.black_txts));
                line3.setVisibility(View.GONE);

                // The list is cleared before the request so that the page-1 response starts from
                // an empty list; filter strings carry over between tabs.
                uType = 4;
                page = 1;
                datas.clear();
                getMyCustomer();
                break;
            case R.id.tv_new_development://新发展
                tv_new_tianjia.setTextColor(getResources().getColor(R.color.black_txts));
                tv_new_tianjia_line.setVisibility(View.GONE);
                tvNewDevelopment.setTextColor(getResources().getColor(R.color.blue_title));
                line1.setVisibility(View.VISIBLE);
                tvWaitAdvance.setTextColor(getResources().getColor(R.color.black_txts));
                line2.setVisibility(View.GONE);
                tvOldUser.setTextColor(getResources().getColor(R.color.black_txts));
                line3.setVisibility(View.GONE);

                uType = 1;
                page = 1;
                datas.clear();
                getMyCustomer();
                break;
            case R.id.tv_wait_advance://待提升
                tv_new_tianjia.setTextColor(getResources().getColor(R.color.black_txts));
                tv_new_tianjia_line.setVisibility(View.GONE);
                tvNewDevelopment.setTextColor(getResources().getColor(R.color.black_txts));
                line1.setVisibility(View.GONE);
                tvWaitAdvance.setTextColor(getResources().getColor(R.color.blue_title));
                line2.setVisibility(View.VISIBLE);
                tvOldUser.setTextColor(getResources().getColor(R.color.black_txts));
                line3.setVisibility(View.GONE);

                uType = 2;
                page = 1;
                datas.clear();
                getMyCustomer();

                break;
            case R.id.tv_old_user://维护中
                tv_new_tianjia.setTextColor(getResources().getColor(R.color.black_txts));
                tv_new_tianjia_line.setVisibility(View.GONE);
                tvNewDevelopment.setTextColor(getResources().getColor(R.color.black_txts));
                line1.setVisibility(View.GONE);
                tvWaitAdvance.setTextColor(getResources().getColor(R.color.black_txts));
                line2.setVisibility(View.GONE);
                tvOldUser.setTextColor(getResources().getColor(R.color.blue_title));
                line3.setVisibility(View.VISIBLE);

                uType = 3;
                page = 1;
                datas.clear();
                getMyCustomer();

                break;

            // Request code 2 pairs with the onActivityResult branch that expects result code 1 and
            // a "record" extra.
            case R.id.img_search:
                Intent intent = new Intent(mActivity, MSignSearchActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.btn_add_client:
                // Request code 1 pairs with the onActivityResult branch that reloads on result
                // code 2.
                Intent intent1 = new Intent(mActivity, AddClientActivity.class);
                startActivityForResult(intent1, 1);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok_1:
                // The request is sent before the header text changes; the title has no effect on
                // the query.
                page = 1;
                datas.clear();
                getMyCustomer();
                dismissDropBtn();
                // After a reset the header shows its default title; otherwise it shows the name of
                // the first list entry's tab.
                if (isReset1) {
                    dropBtn1.setText("客户规模");
                } else {
                    dropBtn1.setText(labelLists1.get(0).getTab().getName());
                }
                // Cleared so that a later OK press without a reset shows the label title again.
                isReset1 = false;
                break;
            case R.id.btn_ok_2:
                page = 1;
                datas.clear();
                getMyCustomer();
                dismissDropBtn();
                if (isReset2) {
                    dropBtn2.setText("客户关系");
                } else {
                    dropBtn2.setText(labelLists2.get(0).getTab().getName());
                }
                isReset2 = false;
                break;
            case R.id.btn_ok_3:
                page = 1;
                datas.clear();
                getMyCustomer();
                dismissDropBtn();
                if (isReset3) {
                    dropBtn3.setText("成交订单");
                } else {
                    dropBtn3.setText(labelLists3.get(0).getTab().getName());
                }
                isReset3 = false;
                break;
            case R.id.btn_ok_4:
                page = 1;
                datas.clear();
                getMyCustomer();
                dismissDropBtn();
                if (isReset4) {
                    dropBtn4.setText("贡献度");
                } else {
                    dropBtn4.setText(labelLists4.get(0).getTab().getName());
                }
                isReset4 = false;
                break;
            case R.id.btn_reset_1:
                // Only clears the filter string and the grid selection; nothing is reloaded until
                // an OK button, a tab or scrolling sends a request. runOnUiThread runs the reset
                // at once, because a click handler is already on the UI thread.
                isReset1 = true;
                customerScale = "";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lglLabel1.resetData();
                    }
                });
                break;
            case R.id.btn_reset_2:
                isReset2 = true;
                adhesiveProperty = "";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lglLabel2.resetData();
                    }
                });
                break;
            case R.id.btn_reset_3:
                isReset3 = true;
                orderTime = "";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lglLabel3.resetData();
                    }
                });
                break;
            case R.id.btn_reset_4:
                isReset4 = true;
                contributionDegree = "";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lglLabel4.resetData();
                    }
                });
                break;
            // Closes the panels without reloading. Any filter string a grid tap already changed
            // stays set and goes out with the next request.
            case R.id.all_view_mask:
                dismissDropBtn();
                break;
            case R.id.drop1:
                // A checked header means its panel is open, so a second tap closes everything;
                // otherwise this panel opens and the others close.
                if (dropBtn1.getChecked()) {
                    dismissDropBtn();
                } else {
                    showDropBtn(1);
                }
                break;
            case R.id.drop2:
                if (dropBtn2.getChecked()) {
                    dismissDropBtn();
                } else {
                    showDropBtn(2);
                }
                break;
            case R.id.drop3:
                if (dropBtn3.getChecked()) {
                    dismissDropBtn();
                } else {
                    showDropBtn(3);
                }
                break;
            case R.id.drop4:
                if (dropBtn4.getChecked()) {
                    dismissDropBtn();
                } else {
                    showDropBtn(4);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add-client screen returned result code 2: reload the current type and filters from
        // page 1.
        if (requestCode == 1 && resultCode == 2) {
            page = 1;
            datas.clear();
            getMyCustomer();
        }
        // The search screen returned result code 1 with the searched value in "record".
        if (requestCode == 2 && resultCode == 1) {
            String record = data.getStringExtra("record");
            toSearch(record);
        }
    }

    /**
     * Only restyles the tabs so the first one looks selected; uType, page and the filters keep
     * their values.
     */
    private void initTopItem() {
        tv_new_tianjia.setTextColor(getResources().getColor(R.color.blue_title));
        tv_new_tianjia_line.setVisibility(View.VISIBLE);
        tvNewDevelopment.setTextColor(getResources().getColor(R.color.black_txts));
        line1.setVisibility(View.GONE);
        tvWaitAdvance.setTextColor(getResources().getColor(R.color.black_txts));
        line2.setVisibility(View.GONE);
        tvOldUser.setTextColor(getResources().getColor(R.color.black_txts));
        line3.setVisibility(View.GONE);
    }

    /**
     * Runs one page-1 query by phone number and, if it returns rows, replaces the list with them.
     * It does not change page, uType or isLoaded, and its error callback does nothing.
     */
    public void toSearch(String search) {
        initTopItem();
        OkHttpUtils.get().url("https://203.0.113.1/api/v2/visitRecord/queryCustomer")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("pageNum", "1")
                .addParams("phone", search)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // A body that is not JSON leaves jsonObject null, and the response is dropped.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    return;
                }
                if (jsonObject.optInt("status") == 1) {
                    LogUtils.i("demouser拜访联系人：", response);
                    MContactsManBean mContactsManBean = new Gson().fromJson(response, MContactsManBean.class);
                    List<MContactsManBean.ListBean> newDatas = mContactsManBean.getList();
                    // An empty result hides the list but leaves datas as it was.
                    if (newDatas == null || newDatas.size() == 0) {
                        rvVisitContacts.setVisibility(View.GONE);
                    } else {
                        rvVisitContacts.setVisibility(View.VISIBLE);
                        datas.clear();
                        datas.addAll(newDatas);
                        // The "canClick" extra defaults to true when the launching intent does not
                        // set it.
                        contactsManRVAdapter = new ContactsManRVAdapter(MSignContactsManActivity.this, datas, getIntent().getBooleanExtra("canClick", true), MSignContactsManActivity.this.signTag);
                        rvVisitContacts.setAdapter(contactsManRVAdapter);
                    }
                } else {
                    // Any status other than 1 shows the server message. A 401 also clears the
                    // token, companyId and the stored user before calling
                    // removeAllActivityForLogon.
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
     * Sends the current page, type and all four filter strings. isLoaded stays false until one of
     * the callbacks runs.
     */
    public void getMyCustomer() {
        isLoaded = false;
        OkHttpUtils.get().url("https://203.0.113.1/api/v2/visitRecord/myCustomer")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("pageNum", page + "")
                .addParams("customerType", uType + "")
                .addParams("adhesiveProperty", adhesiveProperty)
                .addParams("contributionDegree", contributionDegree)
                .addParams("customerScale", customerScale)
                .addParams("orderTime", orderTime)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Re-enables paging after a failure. page is unchanged, so the next scroll asks
                // for the same page again.
                isLoaded = true;
            }

            @Override
            public void onResponse(String response, int id) {
                // Reset before parsing so that every branch below, including the early return,
                // leaves paging enabled.
                isLoaded = true;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    return;
                }
                if (jsonObject.optInt("status") == 1) {
                    LogUtils.i("demouser拜访联系人：", response);
                    MContactsManBean mContactsManBean = new Gson().fromJson(response, MContactsManBean.class);
                    List<MContactsManBean.ListBean> newDatas = mContactsManBean.getList();
                    // An empty first page hides the list. An empty later page keeps the rows
                    // already shown and only shows the toast at 635.
                    if (page == 1 && (newDatas == null || newDatas.size() == 0)) {
                        rvVisitContacts.setVisibility(View.GONE);
                        toast("暂无更多数据！");
                    } else {
                        rvVisitContacts.setVisibility(View.VISIBLE);
                        if (newDatas != null) {
                            datas.addAll(newDatas);
                        }
                        if (newDatas != null && newDatas.size() > 0) {
                            // Page 1 builds a new adapter over the shared datas list; later pages
                            // only notify the existing adapter of the appended rows.
                            if (page == 1) {
                                contactsManRVAdapter = new ContactsManRVAdapter(MSignContactsManActivity.this, datas, getIntent().getBooleanExtra("canClick", true), MSignContactsManActivity.this.signTag);
                                rvVisitContacts.setAdapter(contactsManRVAdapter);
                            } else {
                                contactsManRVAdapter.notifyDataSetChanged();
                            }
                            // Advanced only on a non-empty page. After page 1 returns rows, page
                            // becomes 2; if page 3 then comes back empty, page stays 3 and later
                            // scrolls ask for 3 again.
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

    /**
     * Indexes 1 to 4 check one header, show its panel and show the mask. Index 5 unchecks all
     * headers, hides the first three panels and shows the mask; any other index changes nothing.
     */
    public void showDropBtn(int index) {
        switch (index) {
            case 1:
                dropBtn1.setChecked(true);
                dropBtn2.setChecked(false);
                dropBtn3.setChecked(false);
                dropBtn4.setChecked(false);
                dropLayout1.setVisibility(View.VISIBLE);
                dropLayout2.setVisibility(View.GONE);
                dropLayout3.setVisibility(View.GONE);
                dropLayout4.setVisibility(View.GONE);
                markView.setVisibility(View.VISIBLE);
                break;
            case 2:
                dropBtn1.setChecked(false);
                dropBtn2.setChecked(true);
                dropBtn3.setChecked(false);
                dropBtn4.setChecked(false);
                dropLayout1.setVisibility(View.GONE);
                dropLayout2.setVisibility(View.VISIBLE);
                dropLayout3.setVisibility(View.GONE);
                dropLayout4.setVisibility(View.GONE);
                markView.setVisibility(View.VISIBLE);
                break;
            case 3:
                dropBtn1.setChecked(false);
                dropBtn2.setChecked(false);
                dropBtn3.setChecked(true);
                dropBtn4.setChecked(false);

                dropLayout1.setVisibility(View.GONE);
                dropLayout2.setVisibility(View.GONE);
                dropLayout3.setVisibility(View.VISIBLE);
                dropLayout4.setVisibility(View.GONE);
                markView.setVisibility(View.VISIBLE);
                break;
            case 4:
                dropBtn1.setChecked(false);
                dropBtn2.setChecked(false);
                dropBtn3.setChecked(false);
                dropBtn4.setChecked(true);
                dropLayout1.setVisibility(View.GONE);
                dropLayout2.setVisibility(View.GONE);
                dropLayout3.setVisibility(View.GONE);
                dropLayout4.setVisibility(View.VISIBLE);
                markView.setVisibility(View.VISIBLE);
                break;
            case 5:
                dropBtn1.setChecked(false);
                dropBtn2.setChecked(false);
                dropBtn3.setChecked(false);
                dropBtn4.setChecked(false);
                dropLayout1.setVisibility(View.GONE);
                dropLayout2.setVisibility(View.GONE);
                dropLayout3.setVisibility(View.GONE);
                markView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Unchecks every header and hides all panels and the mask, so isOpenDropBtn returns false
     * afterwards.
     */
    public void dismissDropBtn() {
        dropBtn1.setChecked(false);
        dropBtn2.setChecked(false);
        dropBtn3.setChecked(false);
        dropBtn4.setChecked(false);
        dropLayout1.setVisibility(View.GONE);
        dropLayout2.setVisibility(View.GONE);
        dropLayout3.setVisibility(View.GONE);
        dropLayout4.setVisibility(View.GONE);
        markView.setVisibility(View.GONE);
    }

    /**
     * The open state is read from the headers' checked flags, not from panel visibility.
     */
    public boolean isOpenDropBtn() {
        return dropBtn1.getChecked() || dropBtn2.getChecked() || dropBtn3.getChecked() || dropBtn4.getChecked();
    }

    /**
     * 点击空白区域隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN and before dispatch, so the touch still reaches its target
        // view after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相比较，来判断是否隐藏键盘
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch falls outside its
        // window bounds. The comparisons are strict, so a touch exactly on an edge counts as
        // outside.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // For a field at (40, 200) sized 300 by 80, a touch is inside only for x between 40
            // and 340 and y between 200 and 280.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideSoftInput(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts, so holding the key does not close panels and then
        // finish. An open panel closes first; otherwise the activity finishes, and either way the
        // key is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (isOpenDropBtn()) {
                dismissDropBtn();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons (alpha 0.2 when dark icons are unsupported), with content laid out
        // to fit the system windows.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).fitsSystemWindows(true)
                .init();
    }
}
