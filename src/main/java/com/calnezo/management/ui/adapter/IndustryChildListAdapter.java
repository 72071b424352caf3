/*
 * Shows inner category entries from the base adapter's datas list. Each row shows the entry's
 * name, and a check mark that is visible only when the entry's check flag is set.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.bean.IndustryListBean;
import com.calnezo.management.utils.AppUtils;

import java.util.List;

/**
 * 类名：IndustryChildListAdapter
 * 功能：内部商品分类
 */
public class IndustryChildListAdapter extends BaseRecycleAdapter<IndustryListBean.IndustryItemBean.IndustryItemChildBean> {

    private Context context;

    public IndustryChildListAdapter(List<IndustryListBean.IndustryItemBean.IndustryItemChildBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_industry_child_ist;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ImageView imgCheck = holder.getView(R.id.img_check);
        // Both branches set the visibility because holders are reused. Without the GONE branch, a
        // row that last showed a checked entry would keep its mark.
        if (datas.get(position).isCheck())
            imgCheck.setVisibility(View.VISIBLE);
        else
            imgCheck.setVisibility(View.GONE);
        holder.setText(R.id.txt_name, AppUtils.isEmptyValue(datas.get(position).getName()));
    }
}
