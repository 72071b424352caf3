/*
 * Lets the user pick one option from a single-choice label grid for one customer attribute, chosen
 * by the "title" extra, and returns the pick to the caller. initView reads the extras, wires the
 * save button, then calls initDatas and setViewData; setViewData needs the lists that initDatas
 * builds. Each label tap stores a 1-based tpye and a tpyeName in fields that the save handler
 * reads, and also writes a per-attribute value into bean and map. Saving after a pick returns
 * "type" and "name" with a result code tied to the title.
 */
package com.calnezo.management.ui.activity.work.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.bean.AmentAllBean;
import com.calnezo.management.bean.FilterBean;
import com.calnezo.management.view.LabelGridLayout;
import com.calnezo.management.view.MysItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmendAllOneActivity extends BaseActivity {

    /**
     * 单选标签父布局
     */
    @BindView(R.id.lgl_label)
    LabelGridLayout lgl_label;
    @BindView(R.id.txt_beizhu)
    TextView txt_beizhu;
    /**
     * 标签选项
     */
    private List<FilterBean> labelLists1;
    /**
     * Options for "客户关系"; labelLists3 holds "社会关系网" and labelLists4 holds "贡献度", so the list
     * numbers do not follow the result-code order.
     */
    private List<FilterBean> labelLists2;
    private List<FilterBean> labelLists3;
    private List<FilterBean> labelLists4;


    private String title = "";//标题
    /**
     * Empty until a label is tapped, and the save handler refuses to return while it is empty;
     * after a tap it holds position + 1 as text.
     */
    private String tpye = ""; //类型
    private String tpyeName = ""; //类型名称
    private String userId = "";
    /**
     * Holds the userId plus the picked attribute under a per-title key such as "customerScale".
     */
    private Map<String, Object> map = new HashMap<>();
    private AmentAllBean bean = new AmentAllBean();


    @Override
    protected int setLayoutId() {
        return R.layout.layout_ament_all_activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("NewApi")
    @Override
    protected void initView() {
        // The title drives everything below: the label set, the column count, the result code and
        // which bean field is written; a title outside the four known ones gets no grid data.
        title = getIntent().getStringExtra("title");
        userId = getIntent().getStringExtra("userId");
        bean.setUserId(userId);
        map.put("userId", userId);
        initTitle(title).setLeftImgBtn(R.mipmap.ic_back_black).setRightText("保存")
                .setRightTextColor(getResources().getColor(R.color.black_txts))
                .setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap, including one on the first label, makes tpye non-empty, because it is
                // position + 1.
                if (TextUtils.isEmpty(tpye)){
                    toast("请选择标签");
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("type", tpye);
                    intent.putExtra("name", tpyeName);
                    // Result codes are 2 for "客户规模", 4 for "客户关系", 5 for "贡献度" and 6 for "社会关系网";
                    // with any other title, a save neither sets a result nor closes the screen.
                    if ("客户规模".equals(title)) {
                        setResult(2, intent);
                        finish();
                    }else if ("客户关系".equals(title)){
                        setResult(4, intent);
                        finish();
                    }else if ("贡献度".equals(title)){
                        setResult(5, intent);
                        finish();
                    }else if ("社会关系网".equals(title)){
                        setResult(6, intent);
                        finish();
                    }
                }
            }
        });
        // The note text is shown only for "贡献度" and hidden for every other title.
        if ("贡献度".equals(title)){
            txt_beizhu.setVisibility(View.VISIBLE);
        }else{
            txt_beizhu.setVisibility(View.GONE);
        }
        // initDatas must run first, because setViewData hands the lists it builds to the grid.
        initDatas();
        setViewData();
    }

    private void initDatas() {
        labelLists1 = new ArrayList<>();
        // Each list holds one FilterBean: a header TableMode with the attribute name, plus its
        // options in display order; that order fixes the positions the click handler turns into
        // codes.
        List<FilterBean.TableMode> label = new ArrayList<>();
        label.add(new FilterBean.TableMode("小客户"));
        label.add(new FilterBean.TableMode("普通客户"));
        label.add(new FilterBean.TableMode("较大客户"));
        label.add(new FilterBean.TableMode("大客户"));
        labelLists1.add(new FilterBean(new FilterBean.TableMode("客户规模"), label));


        labelLists2 = new ArrayList<>();
        List<FilterBean.TableMode> labe2 = new ArrayList<>();
        labe2.add(new FilterBean.TableMode("铁粉"));
        labe2.add(new FilterBean.TableMode("良好"));
        labe2.add(new FilterBean.TableMode("一般"));
        labe2.add(new FilterBean.TableMode("无"));
        labe2.add(new FilterBean.TableMode("排斥"));
        labelLists2.add(new FilterBean(new FilterBean.TableMode("客户关系"), labe2));


        labelLists3 = new ArrayList<>();
        List<FilterBean.TableMode> labe3 = new ArrayList<>();
        labe3.add(new FilterBean.TableMode("超大"));
        labe3.add(new FilterBean.TableMode("大"));
        labe3.add(new FilterBean.TableMode("中"));
        labe3.add(new FilterBean.TableMode("小"));
        labe3.add(new FilterBean.TableMode("未知"));
        labelLists3.add(new FilterBean(new FilterBean.TableMode("社会关系网"), labe3));


        labelLists4 = new ArrayList<>();
        List<FilterBean.TableMode> labe4 = new ArrayList<>();
        labe4.add(new FilterBean.TableMode("优"));
        labe4.add(new FilterBean.TableMode("良"));
        labe4.add(new FilterBean.TableMode("中"));
        labe4.add(new FilterBean.TableMode("差"));
        labelLists4.add(new FilterBean(new FilterBean.TableMode("贡献度"), labe4));


    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setViewData() {
        lgl_label.setLabelSize(14);//设置标签文字大小
        lgl_label.setLabelBg(R.drawable.flow_popup);//设置标签背景
        // Two columns for the four scale options, three for each of the others.
        if ("客户规模".equals(title)) {
            lgl_label.setColumnCount(2);//设置标签列数
            lgl_label.setGridData(labelLists1);//设置标签数据
        }else if ("客户关系".equals(title)){
            lgl_label.setColumnCount(3);//设置标签列数
            lgl_label.setGridData(labelLists2);//设置标签数据
        }else if ("贡献度".equals(title)){
            lgl_label.setColumnCount(3);//设置标签列数
            lgl_label.setGridData(labelLists4);//设置标签数据
        }else if ("社会关系网".equals(title)){
            lgl_label.setColumnCount(3);//设置标签列数
            lgl_label.setGridData(labelLists3);//设置标签数据
        }

        lgl_label.setOnItemClickListener(new MysItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Example: tapping the third label (position 2) gives tpye "3".
                tpye = position + 1 + "";
                Log.e("rcw", "position=" + position);
                lgl_label.getLabelData();
                if ("客户规模".equals(title)) {
                    // tpyeName is the first entry of getLabelData() turned into text.
                    tpyeName = lgl_label.getLabelData().get(0) + "";
                    // Scale codes run in reverse: position 0 ("小客户") gives "5" and position 3
                    // ("大客户") gives "2", while the result intent still carries position + 1 in
                    // "type".
                    String tpye1 = (5 - position) + "";
                    bean.setPlantScale(tpye1);
                    map.put("customerScale", tpye1);
                } else if ("客户关系".equals(title)) {
                    tpyeName = lgl_label.getLabelData().get(0) + "";
                    bean.setAdhesiveProperty(tpye);
                    map.put("adhesiveProperty", tpye);
                }else if ("贡献度".equals(title)) {
                    tpyeName = lgl_label.getLabelData().get(0) + "";
                    bean.setContributionDegree(tpye);
                    map.put("contributionDegree", tpye);
                }else if ("社会关系网".equals(title)) {
                    tpyeName = lgl_label.getLabelData().get(0) + "";
                    // Unlike the other attributes, social relations are stored as the label text
                    // rather than as a numeric code.
                    bean.setSocialRelations(tpyeName);
                    map.put("socialRelations", tpyeName);
                }

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the view with id top_view to the status-bar height, then asks for dark status-bar
        // text.
        mImmersionBar.statusBarView(R.id.top_view).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).init();
    }

}
