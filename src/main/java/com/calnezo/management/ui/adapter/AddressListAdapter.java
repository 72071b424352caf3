/*
 * Shows each address name in an item_address_list row, with an icon whose visibility depends on
 * the item's tag.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.bean.RegionListBean;
import com.calnezo.management.utils.AppUtils;

import java.util.List;

/**
 * 商圈地址
 */

public class AddressListAdapter extends BaseRecycleAdapter<RegionListBean.AddressBean> {

    private Context context;

    public AddressListAdapter(List<RegionListBean.AddressBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {


        ImageView img = (ImageView) holder.getView(R.id.img);
        // Tags up to 2 show the icon and larger tags hide it, so tag 2 shows it and tag 3 hides
        // it; both branches set visibility so recycled rows stay correct.
        if (datas.get(position).getTag() > 2) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.txt_name, AppUtils.isEmptyValue(datas.get(position).getName()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_address_list;
    }
}
