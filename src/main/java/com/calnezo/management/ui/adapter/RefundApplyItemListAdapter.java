/*
 * Fills each goods row inside an order with the goods picture, loaded into a rounded image view,
 * its name and its retail price. OrderListAdapter builds one of these adapters for each order
 * row's nested list.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.bean.OrderListBean;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.view.XcroundRectImageView;

import java.util.List;

public class RefundApplyItemListAdapter extends BaseRecycleAdapter<OrderListBean.OrderItemBean.OrderItemChilBean> {

    private Context context;

    public RefundApplyItemListAdapter(List<OrderListBean.OrderItemBean.OrderItemChilBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        XcroundRectImageView img_head = holder.getView(R.id.img_head);
        GlideUtils.load(context, datas.get(position).getListPicUrl(), img_head);
        holder.setText(R.id.txt_title, AppUtils.isEmptyValue(datas.get(position).getGoodsName()));
        // The ¥ sign is added before isEmptyValue is called, so the argument always starts with ¥;
        // for example, a price of 12.5 shows as ¥12.5.
        holder.setText(R.id.txt_price, AppUtils.isEmptyValue("¥" + datas.get(position).getRetailPrice()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_refund_apply_item_list;
    }
}
