/*
 * Shows the company's member contact list, loaded from the server, sorted by pinyin and grouped
 * under sticky section headers, with the company's own entry shown above it when the server
 * returns one. initData runs the first load with an empty search string. The keyboard search
 * action, a main-thread EventBus event tagged "1", and result code 3 from the team screens all run
 * the same load again. initHttp's callback rebuilds cnPinyinList in place and refreshes the
 * adapter, or clears the login state when the status is "401". The scan button opens a QR scanner
 * whose result is parsed for a company id that is then passed to the apply screen. The fragment
 * registers with EventBus in initView and unregisters in onDestroy.
 */
package com.calnezo.management.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseFragment;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.CompanyMemberListBean;
import com.calnezo.management.bean.cn.CNPinyin;
import com.calnezo.management.bean.cn.CNPinyinFactory;
import com.calnezo.management.bean.cn.ConteactBean;
import com.calnezo.management.bean.event.MysEvent;
import com.calnezo.management.ui.activity.addressbook.AddTeamActivity;
import com.calnezo.management.ui.activity.addressbook.ApplyAddActivity;
import com.calnezo.management.ui.activity.addressbook.CreateTeamActivity;
import com.calnezo.management.ui.activity.addressbook.TeamDetailActivity;
import com.calnezo.management.ui.adapter.ContactAdapter;
import com.calnezo.management.ui.adapter.stickyheader.StickyHeaderDecoration;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.utils.Utils;
import com.calnezo.management.view.DividerItemDecoration;
import com.calnezo.management.view.MyLinearLayoutManager;
import com.calnezo.management.view.XcroundRectImageView;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录
 */

public class AddressBookFragment extends BaseFragment{
    /**
     * Request code for the scanner; onActivityResult compares against it (112) to tell scan
     * results apart from the team screens, which use request code 3.
     */
    private int REQUEST_CODE_SCAN = 112; //请求二维码扫描
    @BindView(R.id.btn_scan)
    ImageView btnScan;

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.edit_search)
    EditText editSearch;

    @BindView(R.id.layout_first)
    LinearLayout layoutFirst;
    @BindView(R.id.img_head)
    XcroundRectImageView imgHead;
    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.btn_create_team)
    RelativeLayout btnCreateTeam;
    @BindView(R.id.btn_add_team)
    RelativeLayout btnAddTeam;

    private ContactAdapter mAdapter;
    private List<ConteactBean> contactList = new ArrayList<>();
    /**
     * The same list instance is handed to ContactAdapter's constructor, and onResponse clears and
     * refills it in place before calling notifyDataSetChanged, so this field must not be
     * reassigned.
     */
    private List<CNPinyin<ConteactBean>> cnPinyinList = new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.address_book_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        //创建并设置Adapter
        mAdapter = new ContactAdapter(mActivity, cnPinyinList);
        // Nested scrolling is off and the layout manager's scrolling is disabled, so the
        // RecyclerView does not scroll by itself.
        recyclerView.setNestedScrollingEnabled(false);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(mActivity);
        manager.setScrollEnabled(false);//设置不可滚动
        recyclerView.setLayoutManager(manager);

        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        // Adds section headers drawn from mAdapter on top of the divider decoration added just
        // before it.
        recyclerView.addItemDecoration(new StickyHeaderDecoration(mAdapter));
        recyclerView.setAdapter(mAdapter);


        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. It reloads with the typed text, hides the
                // keyboard and returns true to consume the event. Any other action returns false
                // and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    contactList.clear();
                    initHttp(editSearch.getText().toString());
                    Utils.hideSoftKeyboard(mActivity);
                    return true;
                }
                return false;
            }
        });


    }

    @Override
    public void initData() {
        // The first load sends an empty search parameter.
        initHttp("");
    }

    @Override
    protected void initEvent() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MysEvent event) {
        // Only events tagged "1" trigger a reload; events with any other tag are ignored. The MAIN
        // thread mode lets the later view updates run on the UI thread.
        if ("1".equals(event.getTag())){
            contactList.clear();
            initHttp("");
        }
    }

    @OnClick({R.id.btn_scan,R.id.layout_first,R.id.btn_create_team,R.id.btn_add_team})
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_scan:
                // The scanner is configured to beep, not vibrate, decode barcodes too, and scan
                // full screen. The config is passed under the key "zxingConfig".
                intent = new Intent(mActivity, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);
                config.setShake(false);
                config.setDecodeBarCode(true);
                config.setReactColor(R.color.white);
                config.setFrameLineColor(R.color.colorAccent);
                config.setFullScreenScan(true);
                intent.putExtra("zxingConfig", config);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;

            case R.id.layout_first:
                intent = new Intent(mActivity, TeamDetailActivity.class);
                // Team detail and create team are started for a result with code 3;
                // onActivityResult reloads the list when they return result code 3.
                startActivityForResult(intent, 3);
                break;
            case R.id.btn_create_team:   //创建团队
                intent = new Intent(mActivity, CreateTeamActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.btn_add_team: //添加团队
                // Add team is started without a result, so returning from it does not reload the
                // list.
                intent = new Intent(mActivity, AddTeamActivity.class);
                startActivity(intent);

                break;


        }

    }

    /**
     * 查询列表
     *
     */
    private void initHttp(String search) {
        // Sends the login token and the search text as query parameters. On onError the current
        // list is left unchanged and no message is shown.
        OkHttpUtils.get()
                .url("https://203.0.113.10/api/v2/company/companyMemberList")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("search",search)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A body that is not JSON is dropped after the stack trace, leaving the
                        // list as it was.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        String status = jsonObject.optString("status");
                        if ("1".equals(status)) {
                            // The list is cleared before the member check, so a successful
                            // response with no members leaves an empty list once
                            // notifyDataSetChanged runs.
                            cnPinyinList.clear();
                            CompanyMemberListBean bean = GsonUtils.fromJson(response, CompanyMemberListBean.class);
                            // The company header row is shown only when the response carries a
                            // company object, and hidden otherwise.
                            if(bean.getData().getCompanyVo()!=null){
                                layoutFirst.setVisibility(View.VISIBLE);
                                GlideUtils.load(mActivity,bean.getData().getCompanyVo().getAvatar(),imgHead);
                                txtName.setText(AppUtils.isEmptyValue(bean.getData().getCompanyVo().getName()));
                            }else {
                                layoutFirst.setVisibility(View.GONE);
                            }

                            // Members are mapped to ConteactBean (id, name, avatar, phone) and
                            // wrapped as CNPinyin. They are then sorted with CNPinyin's own
                            // Comparable ordering so that items sharing a section header sit next
                            // to each other.
                            if (bean.getData().getCompanyMemberVos() != null && bean.getData().getCompanyMemberVos().size() != 0) {
                                List<ConteactBean> list = new ArrayList<ConteactBean>();
                                List<CompanyMemberListBean.CompanyMemberBean.CompanyMemberVosBean> data = bean.getData().getCompanyMemberVos();
                                for (int i =0 ; i<data.size() ; i++){
                                    ConteactBean conteactBean = new ConteactBean(data.get(i).getUserId(),data.get(i).getName(),data.get(i).getuHeadimgurl(),data.get(i).getPhone());
                                    list.add(conteactBean);
                                }

                                List<CNPinyin<ConteactBean> > mList = CNPinyinFactory.createCNPinyinList(list);
                                Collections.sort(mList);
                                cnPinyinList.addAll(mList);
                            }
                            // Runs even when there are no members, so the cleared list is
                            // reflected on screen.
                            mAdapter.notifyDataSetChanged();


                        } else {
                            // Any status other than "1" shows the server message. Status "401"
                            // also wipes the token, company id and saved user, then has
                            // AppDavikActivityMgr remove activities for login.
                            toast(jsonObject.optString("message"));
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A usable scan must contain "&", split into exactly two parts, and have a second part of
        // the form key=value. For example "a=1&companyId=42" gives ["a=1","companyId=42"] and
        // passes "42" as companyId. The key name is not checked.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBundleExtra("codedContent").getString("scanResult").contains("&")) {
                String[] split = data.getBundleExtra("codedContent").getString("scanResult").split("&");
                if (split.length!=2 || split[1].split("=").length<2) {
                    Toast.makeText(mActivity, "暂无结果", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(mActivity,ApplyAddActivity.class);
                intent.putExtra("companyId",split[1].split("=")[1]);
                startActivity(intent);
            }else {
                Toast.makeText(mActivity, "暂无结果", Toast.LENGTH_SHORT).show();
            }
        }
        // Reload after team detail or create team returns result code 3; other result codes leave
        // the list as is.
        if (requestCode == 3 && resultCode == 3) {
            contactList.clear();
            initHttp("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the fragment stops receiving MysEvent once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
