/*
 * Lists the goods of an order for a sales-return application and lets the user choose how many of
 * each to return with minus and plus buttons. Each click writes the chosen count back into the
 * item's own number, and getData hands out the list carrying those counts. The purchased number is
 * saved in the bought map the first time an item is bound, so it can still be shown and used as
 * the upper limit after the item's number changes. setData swaps the list the adapter reads.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.bean.GoodsDetailBean;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.view.XcroundRectImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesReturnApplyListAdapter extends BaseRecycleAdapter<GoodsDetailBean.DataBean.DataItemBean> {
    private Context context;
    /**
     * Shared by every row's buttons; each click re-reads it from that row's text field before
     * changing it.
     */
    private int count;
    /**
     * The purchased number of each item, kept when the item is first shown, since the item's own
     * number becomes the chosen count.
     */
    private Map<GoodsDetailBean.DataBean.DataItemBean, Integer> bought = new HashMap<>();
    public SalesReturnApplyListAdapter(List<GoodsDetailBean.DataBean.DataItemBean> datas, Context context) {
        super(datas);
        this.context=context;
    }
    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        XcroundRectImageView img_head= holder.getView(R.id.img_head);
        GlideUtils.load(context,datas.get(position).getListPicUrl(),img_head);
        holder.setText(R.id.txt_title,AppUtils.isEmptyValue(datas.get(position).getGoodsName()));
        holder.setText(R.id.txt_price,AppUtils.isEmptyValue(datas.get(position).getGoodsSpecifitionNameValue()));
        // The purchased number is recorded only on the item's first bind, so later binds keep it
        // even after setNumber lowers the item's number. Example: bought 5, lowered to 2, a rebind
        // still shows "购买数量5".
        if (!bought.containsKey(datas.get(position))) {
            bought.put(datas.get(position), datas.get(position).getNumber());
        }
        holder.setText(R.id.txt_number,AppUtils.isEmptyValue("购买数量"+bought.get(datas.get(position))));
        final TextView txt_edit_number= holder.getView(R.id.txt_edit_number);
        // Shows the count that getData returns for this item.
        txt_edit_number.setText(datas.get(position).getNumber() + "");
        holder.getView(R.id.btn_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The starting value is the text on screen, not the item, so the displayed count
                // is what gets stepped.
                count = Integer.parseInt(txt_edit_number.getText().toString().trim());
                // The lower limit is 1. At 1 a click does nothing; from 3 it shows 2 and sets the
                // item's number to 2.
                if (count != 1) {
                    txt_edit_number.setText((--count) + "");
                    datas.get(position).setNumber(count);
                }
            }
        });
        holder.getView(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = Integer.parseInt(txt_edit_number.getText().toString().trim());
                // The upper limit is the item's purchased number.
                if(count!=bought.get(datas.get(position))){
                    // With a purchased number of 5, clicks from 3 give 4 and then 5, and a further
                    // click is ignored.
                    txt_edit_number.setText((++count)+"");
                    datas.get(position).setNumber(count);
                }
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_sales_return_apply_list;
    }

    /**
     * Returns the live list, whose numbers now hold the chosen return counts rather than the
     * purchased ones.
     */
    public List<GoodsDetailBean.DataBean.DataItemBean> getData(){
        return  datas;
    }
    /**
     * Only the reference changes here; no refresh is triggered, and bought entries for earlier
     * items stay in the map.
     */
    public void setData(List<GoodsDetailBean.DataBean.DataItemBean> data){
        this.datas=data;
    }
}
