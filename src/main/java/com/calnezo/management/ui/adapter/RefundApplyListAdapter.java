/*
 * Binds each refund-application order to a row showing its order number, total price, a coloured
 * status label and a nested vertical list of the order's goods. The base adapter supplies the data
 * list and view holder and calls bindData for each row; getLayoutId names the row layout. The
 * nested list gets its own RefundApplyItemListAdapter, built on every bind from that order's
 * goods.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.bean.OrderListBean;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.view.MyDividerItemDecoration;

import java.util.List;

public class RefundApplyListAdapter extends BaseRecycleAdapter<OrderListBean.OrderItemBean> {
    private Context context;
    public RefundApplyListAdapter(List<OrderListBean.OrderItemBean> datas, Context context) {
        super(datas);
        this.context=context;
    }
    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        holder.setText(R.id.txt_order_number, AppUtils.isEmptyValue(datas.get(position).getOrderSn()));
        final TextView txt_status= holder.getView(R.id.txt_status);
        final RecyclerView recycler_view= holder.getView(R.id.recycler_view);
        // The price is joined to "" first so a number becomes a string for isEmptyValue; the "¥"
        // sign is added outside that call. For example, 35.5 shows as "¥35.5".
        holder.setText(R.id.txt_order_total_amount,"¥"+AppUtils.isEmptyValue(""+datas.get(position).getGoodsPrice()));
        // A null or empty goods list empties the nested list, which a recycled row would otherwise
        // keep from its last bind.
        if(datas.get(position).getOrderGoodsList()!=null&&datas.get(position).getOrderGoodsList().size()!=0){
            // A new child adapter is built from the bound order's own goods list on each bind, so
            // the nested rows always match the order this row now shows.
            RefundApplyItemListAdapter mAdapter=new RefundApplyItemListAdapter(datas.get(position).getOrderGoodsList(),context);
            // The layout manager is set again on every bind, so a recycled row's nested list
            // always lays out vertically.
            recycler_view.setLayoutManager(new LinearLayoutManager(context));
            if (recycler_view.getItemDecorationCount() == 0) {//复用的行已有分割线
                recycler_view.addItemDecoration(new MyDividerItemDecoration(context, LinearLayoutManager.VERTICAL));
            }
            recycler_view.setAdapter(mAdapter);
        } else {
            recycler_view.setAdapter(null);
        }
        // Refund status codes 0 to 3 map to unhandled, in progress, agreed and rejected, each with
        // its own colour. Any other code sets neither text nor colour, so the view keeps what it
        // last showed.
        if(datas.get(position).getRefundStatu()==0){
            txt_status.setText("未处理");
            txt_status.setTextColor(context.getResources().getColor(R.color.text_gray));
        }else if(datas.get(position).getRefundStatu()==1){
            txt_status.setText("正在处理");
            txt_status.setTextColor(context.getResources().getColor(R.color.green_1));
        }else if(datas.get(position).getRefundStatu()==2){
            txt_status.setText("同意");
            txt_status.setTextColor(context.getResources().getColor(R.color.blue_tab));
        }else if(datas.get(position).getRefundStatu()==3){
            txt_status.setText("驳回");
            txt_status.setTextColor(context.getResources().getColor(R.color.red_500));
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_refund_apply_list;
    }
}
