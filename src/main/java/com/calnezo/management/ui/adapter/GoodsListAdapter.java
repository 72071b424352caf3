/*
 * Binds goods entries into rows of the BaseRecycleAdapter, which supplies the holder and the datas
 * list. This class names the row layout and fills each row's image, title, price and quantity.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.bean.GoodsDetailBean;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.view.XcroundRectImageView;

import java.util.List;

/**
 * 类名：GoodsListAdapter
 * 功能：商品列表适配器
 */
public class GoodsListAdapter extends BaseRecycleAdapter<GoodsDetailBean.DataBean.DataItemBean> {

    private Context context;

    public GoodsListAdapter(List<GoodsDetailBean.DataBean.DataItemBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_goods_item_list;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        XcroundRectImageView img_head = holder.getView(R.id.img_head);
        // GlideUtils loads the list picture URL into the rounded image view found in the row.
        GlideUtils.load(context, datas.get(position).getListPicUrl(), img_head);
        holder.setText(R.id.txt_title, AppUtils.isEmptyValue(datas.get(position).getGoodsName()));
        // The currency sign is joined before isEmptyValue, so that call always receives a string
        // starting with ¥, e.g. a price of 12.5 becomes ¥12.5.
        holder.setText(R.id.txt_price, AppUtils.isEmptyValue("¥" + datas.get(position).getRetailPrice()));
        // The quantity gets a multiplication sign in the same way, so 3 becomes ×3.
        holder.setText(R.id.txt_number, AppUtils.isEmptyValue("×" + datas.get(position).getNumber()));
    }
}
