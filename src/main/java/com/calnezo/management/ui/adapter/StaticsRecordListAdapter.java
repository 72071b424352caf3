/*
 * Lists statistics records, with each row showing a formatted day and the hours worked.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.bean.StatisticsRecordBean;
import com.calnezo.management.utils.AppUtils;

import java.util.List;

public class StaticsRecordListAdapter extends BaseRecycleAdapter<StatisticsRecordBean.StatisticsRecordItemBean.ItemBean> {
    private Context context;

    public StaticsRecordListAdapter(List<StatisticsRecordBean.StatisticsRecordItemBean.ItemBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        holder.setText(R.id.time_1, AppUtils.isEmptyValue(datas.get(position).getDayFormat()));
        // The prefix is joined before AppUtils.isEmptyValue is called, so the argument is never
        // empty, and the suffix is added outside the call. For 8 hours the row reads 工作8小时.
        holder.setText(R.id.time_2, AppUtils.isEmptyValue("工作" +datas.get(position).getHours()) + "小时");

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_statics_record_list;
    }
}
