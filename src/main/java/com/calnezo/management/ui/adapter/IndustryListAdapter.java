/*
 * Shows outer category entries in rows of the base adapter, binding only each entry's name through
 * AppUtils.isEmptyValue. The row layout comes from getLayoutId.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.bean.IndustryListBean;
import com.calnezo.management.utils.AppUtils;

import java.util.List;

/**
 * 类名：IndustryListAdapter
 * 功能：外部商品分类的适配器
 */
public class IndustryListAdapter extends BaseRecycleAdapter<IndustryListBean.IndustryItemBean> {

    private Context context;

    public IndustryListAdapter(List<IndustryListBean.IndustryItemBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_industry_list;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        holder.setText(R.id.txt_name, AppUtils.isEmptyValue(datas.get(position).getName()));
    }
}
