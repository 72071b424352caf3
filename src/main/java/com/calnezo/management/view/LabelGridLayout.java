package com.calnezo.management.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.calnezo.management.R;
import com.calnezo.management.bean.FilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选标签网格：每组FilterBean的标签按列数排列，点击选中一个（同组其余取消），
 * 选中的标签写回该组的tab并回调它在组内的位置
 */
public class LabelGridLayout extends GridLayout {

    private List<FilterBean> mGridData = new ArrayList<>();
    /** 每组选中标签的下标，-1为未选 */
    private int[] mSelected = new int[0];
    private final List<List<TextView>> mLabelViews = new ArrayList<>();
    private int labelSize = 14;
    private int labelBg;
    private MysItemClickListener mOnItemClickListener;

    public LabelGridLayout(Context context) {
        this(context, null);
    }

    public LabelGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabelSize(int sp) {
        this.labelSize = sp;
    }

    public void setLabelBg(int drawableRes) {
        this.labelBg = drawableRes;
    }

    public void setOnItemClickListener(MysItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setGridData(List<FilterBean> data) {
        mGridData = data;
        mSelected = new int[data.size()];
        removeAllViews();
        mLabelViews.clear();
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int g = 0; g < data.size(); g++) {
            mSelected[g] = -1;
            List<TextView> views = new ArrayList<>();
            List<FilterBean.TableMode> labels = data.get(g).getTabs();
            for (int i = 0; i < labels.size(); i++) {
                TextView tv = new TextView(getContext());
                tv.setText(labels.get(i).getName());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
                tv.setGravity(Gravity.CENTER);
                tv.setSingleLine(true);
                tv.setPadding(0, padding, 0, padding);
                if (labelBg != 0) {
                    tv.setBackgroundResource(labelBg);
                }
                final int group = g;
                final int position = i;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(group, position);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(position);
                        }
                    }
                });
                LayoutParams lp = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
                lp.width = 0;
                lp.setMargins(margin, margin, margin, margin);
                addView(tv, lp);
                views.add(tv);
            }
            mLabelViews.add(views);
        }
        refreshLabels();
    }

    private void select(int group, int position) {
        mSelected[group] = position;
        mGridData.get(group).setTab(mGridData.get(group).getTabs().get(position));
        refreshLabels();
    }

    private void refreshLabels() {
        for (int g = 0; g < mLabelViews.size(); g++) {
            List<TextView> views = mLabelViews.get(g);
            for (int i = 0; i < views.size(); i++) {
                boolean selected = mSelected[g] == i;
                views.get(i).setSelected(selected);
                views.get(i).setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.blue_title : R.color.black_txts));
            }
        }
    }

    /**
     * 每组选中标签的文字（未选的组不在其中）
     */
    public List<String> getLabelData() {
        List<String> list = new ArrayList<>();
        for (int g = 0; g < mSelected.length; g++) {
            if (mSelected[g] >= 0) {
                list.add(mGridData.get(g).getTabs().get(mSelected[g]).getName());
            }
        }
        return list;
    }

    /**
     * 清除所有选中
     */
    public void resetData() {
        for (int g = 0; g < mSelected.length; g++) {
            mSelected[g] = -1;
        }
        refreshLabels();
    }
}
