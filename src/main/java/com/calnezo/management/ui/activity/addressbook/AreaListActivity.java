/*
 * Lets the user drill down through three levels of regions and returns the chosen province, city
 * and area to the caller. Each level is fetched from the region list endpoint by parent id and
 * shown in a list. tag counts the levels loaded: initData fetches the top level with parent id
 * "1", and each successful response bumps tag and pushes a copy of the level onto mRecordList.
 * goBack pops that stack, and both the title bar's left button and the back key go through it,
 * leaving only when one level remains.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.RegionListBean;
import com.calnezo.management.ui.adapter.AddressListAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.view.MyDividerItemDecoration;
import com.calnezo.management.view.MyItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AreaListActivity extends BaseActivity {

    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.txt_province)
    TextView txtProvince;
    @BindView(R.id.txt_all_name)
    TextView txtAllName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.top_view)
    View mTopView;

    private AddressListAdapter mAdapter;
    /**
     * Rows currently shown; the adapter holds this same list, so it is refilled in place rather
     * than replaced.
     */
    private List<RegionListBean.AddressBean> mData = new ArrayList<>();
    /**
     * Stack of loaded levels, one list per response, whose top matches mData; goBack uses its size
     * to choose between stepping up a level and finishing.
     */
    private List<List<RegionListBean.AddressBean>> mRecordList = new ArrayList<>();
    private String provinceStr="";
    private String cityStr="";
    private String areaStr="";
    private String allName="";
    /**
     * Depth of the deepest loaded level: 1 while provinces show, 2 for cities, 3 for areas.
     */
    private int tag=0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_area_list;
    }

    @Override
    protected void initData() {
        initTitle("地区").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        initHttp("1");
    }

    @Override
    protected void initView() {
        mAdapter = new AddressListAdapter(mData, mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Example: provinces load (tag 1), a province click fetches cities (tag 2), and a
                // city click fetches areas (tag 3), so only an area click reaches this branch.
                if (tag > 2) {
                    areaStr = mData.get(position).getName();
                    allName=provinceStr+cityStr+areaStr;
                    Intent intent = new Intent();
                    intent.putExtra("allName", allName);
                    intent.putExtra("provinceStr", provinceStr);
                    intent.putExtra("cityStr", cityStr);
                    intent.putExtra("areaStr", areaStr);
                    // The caller receives result code 3 with the four name extras; the labels set
                    // below still run, but the activity is already finishing.
                    setResult(3, intent);
                    finish();
                } else {
                    if (tag==1) {
                        provinceStr=mData.get(position).getName();
                    }
                    if (tag==2) {
                        cityStr=mData.get(position).getName();
                    }
                    // The clicked row's id becomes parentId for the next level; the list and tag
                    // change only when the response arrives.
                    initHttp(mData.get(position).getId());
                }
                allName=provinceStr+cityStr+areaStr;
                txtProvince.setText(provinceStr);
                txtAllName.setText(allName);
            }
        });
    }

    private void initHttp(String id) {
        OkHttpUtils
                .get()
                .url("https://203.0.113.10/api/v2/region/list")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("parentId", id)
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
                        String status = jsonObject.optString("status");
                        RegionListBean regionListBean = GsonUtils.fromJson(response, RegionListBean.class);
                        if ("1".equals(status)) {
                            // tag rises on every status "1" response, before the null and empty
                            // checks below.
                            tag++;
                            if (regionListBean.getData() != null) {
                                if (regionListBean.getData().size() != 0) {
                                    // A separate list is pushed onto mRecordList so that a later
                                    // mData.clear() does not empty the saved level; it shares the
                                    // same bean objects, so the setTag calls below reach it too.
                                    List<RegionListBean.AddressBean> addressBeanList=new ArrayList<>();
                                    addressBeanList.addAll(regionListBean.getData());
                                    for (int i=0;i<regionListBean.getData().size();i++){
                                        regionListBean.getData().get(i).setTag(tag);
                                    }
                                    mData.clear();
                                    mData.addAll(regionListBean.getData());
                                    mRecordList.add(addressBeanList);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            toast(regionListBean.getMessage());
                            // Status "401" clears the token, the company id and the saved user
                            // record, then hands off to removeAllActivityForLogon.
                            if ("401".equals(status)) {
                                MyApplication.getInstance().setTokenID("");
                                MyApplication.companyId = "";
                                MySpUtisl.setUser(mActivity,"userinfo","user","");
                                AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key sends it through goBack, so it steps up one level instead of
        // closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键回到上一级地区
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack(){
        // mData is cleared before the size check, so when the activity finishes the list is
        // already empty.
        mData.clear();
        // With only the first level on the stack there is nothing to return to, so the activity
        // closes instead.
        if (mRecordList.size()>1){
            tag--;
            mRecordList.remove(mRecordList.size()-1);
            if (mRecordList!=null){
                if (mRecordList.size()!=0){
                    mData.addAll(mRecordList.get(mRecordList.size()-1));
                    Log.i("mData",mData.toString());
                    mAdapter.notifyDataSetChanged();
                }
            }
            // Returning to cities (tag 2) drops the area, and returning to provinces (tag 1) drops
            // the city, keeping the name line in step with the level shown.
            if (tag==2){
                areaStr="";
            }
            if (tag==1){
                cityStr="";
            }
            allName=provinceStr+cityStr+areaStr;
            txtProvince.setText(provinceStr);
            txtAllName.setText(allName);
        }else {
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The placeholder view under the title takes the status bar height; the second call
        // switches the status bar to dark text.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }
}
