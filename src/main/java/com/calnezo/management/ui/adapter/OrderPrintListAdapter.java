/*
 * Fills each row of a printed-order goods list with the goods name, a quantity prefixed by ×, and
 * two prices from the same item: getCreditExtensionPrice in the unit-price column and
 * getRetailPrice in the price column.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.bean.GoodsDetailBean;
import com.calnezo.management.utils.AppUtils;

import java.util.List;

public class OrderPrintListAdapter extends BaseRecycleAdapter<GoodsDetailBean.DataBean.DataItemBean> {
    
    private Context context;

    public OrderPrintListAdapter(List<GoodsDetailBean.DataBean.DataItemBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        
        holder.setText(R.id.txt_goods_name, AppUtils.isEmptyValue(datas.get(position).getGoodsName()));
        // Each number is joined to an empty string first, so isEmptyValue always receives text;
        // for example, a quantity of 3 shows as ×3.
        holder.setText(R.id.txt_number, "×" + AppUtils.isEmptyValue("" + datas.get(position).getNumber()));
        holder.setText(R.id.txt_unit_price, "￥" + AppUtils.isEmptyValue("" + datas.get(position).getCreditExtensionPrice()));
        holder.setText(R.id.txt_price, "￥" + AppUtils.isEmptyValue("" + datas.get(position).getRetailPrice()));
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_order_print_item_list;
    }
}
