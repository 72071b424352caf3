/*
 * Shows a grid of labels for one client attribute, chosen by the "title" extra, and posts the
 * picked value with the "userId" extra to the customer submit endpoint. initView reads the extras
 * and builds all four label sets. setViewData then shows the set matching the title and records
 * each tap into tpye, the bean and the map. The title-bar save button sends the map only after a
 * tap has set tpye. A status of 1 finishes with result code 2, and 401 clears the stored login.
 */
package com.calnezo.management.ui.activity.work.client;

import android.annotation.SuppressLint;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.AmentAllBean;
import com.calnezo.management.bean.FilterBean;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.view.LabelGridLayout;
import com.calnezo.management.view.MysItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class AmendAllActivity extends BaseActivity {

    @BindView(R.id.lgl_label)
    LabelGridLayout lgl_label;
    @BindView(R.id.txt_beizhu)
    TextView txt_beizhu;
    /**
     * Each of the four lists holds one FilterBean group: scale, relation, social network and
     * contribution.
     */
    private List<FilterBean> labelLists1;
    private List<FilterBean> labelLists2;
    private List<FilterBean> labelLists3;
    private List<FilterBean> labelLists4;
    private String title = "";
    /**
     * Holds the 1-based position of the last tapped label as a string. While it is empty, saving
     * is refused.
     */
    private String tpye = "";
    private String tpyeName = "";
    private String userId = "";
    /**
     * Request body holding userId plus the one attribute key that the last tap set for the current
     * title.
     */
    private Map<String, Object> map = new HashMap<>();

    private AmentAllBean bean = new AmentAllBean();

    @Override
    protected int setLayoutId() {
        return R.layout.layout_ament_all_activity;
    }

    @Override
    @RequiresApi(api = 21)
    @SuppressLint("NewApi")
    protected void initView() {
        // The title must equal one of the four group names. Otherwise the grid gets no data and
        // taps set no attribute key.
        title = getIntent().getStringExtra("title");
        userId = getIntent().getStringExtra("userId");
        bean.setUserId(userId);
        map.put("userId", userId);
        initTitle(title).setLeftImgBtn(R.mipmap.ic_back_black).setRightText("保存").setRightTextColor(getResources().getColor(R.color
                .black_txts)).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(tpye)) {
                    toast("请选择标签");
                } else {
                    initHttp();
                }

            }
        });
        // The remark text is shown only for the contribution group.
        if ("贡献度".equals(title)) {
            txt_beizhu.setVisibility(View.VISIBLE);
        } else {
            txt_beizhu.setVisibility(View.GONE);
        }
        // initDatas must run first because setViewData reads the lists it fills.
        initDatas();
        setViewData();
    }

    private void initDatas() {
        labelLists1 = new ArrayList<>();
        List<FilterBean.TableMode> label = new ArrayList();
        label.add(new FilterBean.TableMode("小客户"));
        label.add(new FilterBean.TableMode("普通客户"));
        label.add(new FilterBean.TableMode("较大客户"));
        label.add(new FilterBean.TableMode("大客户"));
        labelLists1.add(new FilterBean(new FilterBean.TableMode("客户规模"), label));

        labelLists2 = new ArrayList<>();
        List<FilterBean.TableMode> labe2 = new ArrayList();
        labe2.add(new FilterBean.TableMode("铁粉"));
        labe2.add(new FilterBean.TableMode("良好"));
        labe2.add(new FilterBean.TableMode("一般"));
        labe2.add(new FilterBean.TableMode("无"));
        labe2.add(new FilterBean.TableMode("排斥"));
        labelLists2.add(new FilterBean(new FilterBean.TableMode("客户关系"), labe2));

        labelLists3 = new ArrayList<>();
        List<FilterBean.TableMode> labe3 = new ArrayList();
        labe3.add(new FilterBean.TableMode("超大"));
        labe3.add(new FilterBean.TableMode("大"));
        labe3.add(new FilterBean.TableMode("中"));
        labe3.add(new FilterBean.TableMode("小"));
        labe3.add(new FilterBean.TableMode("未知"));
        labelLists3.add(new FilterBean(new FilterBean.TableMode("社会关系网"), labe3));

        labelLists4 = new ArrayList<>();
        List<FilterBean.TableMode> labe4 = new ArrayList();
        labe4.add(new FilterBean.TableMode("优"));
        labe4.add(new FilterBean.TableMode("良"));
        labe4.add(new FilterBean.TableMode("中"));
        labe4.add(new FilterBean.TableMode("差"));
        labelLists4.add(new FilterBean(new FilterBean.TableMode("贡献度"), labe4));

    }

    @RequiresApi(api = 21)
    private void setViewData() {
        lgl_label.setLabelSize(14);
        lgl_label.setLabelBg(R.drawable.flow_popup);

        if ("客户规模".equals(title)) {
            // Scale has four labels laid out in two columns; the other groups use three columns.
            lgl_label.setColumnCount(2);
            lgl_label.setGridData(labelLists1);
        } else if ("客户关系".equals(title)) {
            lgl_label.setColumnCount(3);
            lgl_label.setGridData(labelLists2);
        } else if ("贡献度".equals(title)) {
            lgl_label.setColumnCount(3);
            lgl_label.setGridData(labelLists4);
        } else if ("社会关系网".equals(title)) {
            lgl_label.setColumnCount(3);
            lgl_label.setGridData(labelLists3);
        }
        lgl_label.setOnItemClickListener(new MysItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 becomes "1" and position 3 becomes "4". It is set before the title
                // branches, so it also unlocks saving in the social network case.
                tpye = position + 1 + "";
                Log.e("devlog", "position=" + position);
                lgl_label.getLabelData();
                if ("客户规模".equals(title)) {
                    bean.setPlantScale(tpye);
                    map.put("customerScale", tpye);
                } else if ("客户关系".equals(title)) {
                    bean.setAdhesiveProperty(tpye);
                    map.put("adhesiveProperty", tpye);
                } else if ("贡献度".equals(title)) {
                    bean.setContributionDegree(tpye);
                    map.put("contributionDegree", tpye);
                } else if ("社会关系网".equals(title)) {
                    // For social network, the first element of the label data is sent as text
                    // instead of the numeric code.
                    tpyeName = lgl_label.getLabelData().get(0) + "";
                    bean.setSocialRelations(tpyeName);
                    map.put("socialRelations", tpyeName);
                }
            }
        });
    }

    public void initHttp() {

        // Same endpoint and token query as adding a client, but the body carries only userId and
        // the one attribute.
        OkHttpUtils.postString().url("https://203.0.113.10/api/v2/customer/submitCustomerInfo?TokenID=" + MyApplication.getInstance
                ().getTokenID()).content(new Gson().toJson(map)).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the screen stays open so the user can retry.
                toast("连接服务器异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("tester提交返回的：", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("status") == 1) {
                        // Returns result code 2 with no data Intent.
                        setResult(2);
                        finish();
                    } else {
                        toast(jsonObject.optString("message"));
                        // On 401 the token, company id and saved user are cleared before the
                        // activity stack is handed to removeAllActivityForLogon.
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

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.top_view).init();  //状态栏颜色
        //设置状态栏字体/图标颜色为深色,alpha为状态栏的透明度
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }
}
