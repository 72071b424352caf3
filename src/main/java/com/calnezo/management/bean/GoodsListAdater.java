/*
 * Fills one item_goods_list row for each GoodsListBean.DataBean in the list. Title, sales volume
 * and price go through AppUtils.isEmptyValue into text views. The primary picture URL is loaded
 * into head_img with Glide, using the context kept from the constructor.
 */
package com.calnezo.management.bean;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.utils.AppUtils;

import java.util.List;

public class GoodsListAdater extends BaseRecycleAdapter<GoodsListBean.DataBean> {
    private Context context;


    public GoodsListAdater(Context context, List<GoodsListBean.DataBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        holder.setText(R.id.txt_title, AppUtils.isEmptyValue(datas.get(position).getName()));
        holder.setText(R.id.txt_number, AppUtils.isEmptyValue(datas.get(position).getSellVolume()));
        // The currency sign is joined on before isEmptyValue is called, so that call always
        // receives a non-empty string, even when the retail price is empty.
        holder.setText(R.id.txt_price, AppUtils.isEmptyValue("￥" + datas.get(position).getRetailPrice()));
        ImageView headImg = holder.getView(R.id.head_img);
        Glide.with(context).load(datas.get(position).getPrimaryPicUrl())
                .into(headImg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_list;
    }
}
