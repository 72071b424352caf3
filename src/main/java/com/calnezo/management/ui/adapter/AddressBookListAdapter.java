/*
 * Lists contacts with a selection mark, showing each PhoneBean's name and number in
 * item_select_member_list rows.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.bean.PhoneBean;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.view.XcroundRectImageView;

import java.util.List;

/**
 * 地址簿
 */

public class AddressBookListAdapter extends BaseRecycleAdapter<PhoneBean> {

    private Context context;

    public AddressBookListAdapter(List<PhoneBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ImageView img_select = (ImageView) holder.getView(R.id.img_select);

        // Both branches set the icon because rows are recycled; setting only the selected case
        // would leave a stale check on a reused row.
        if (datas.get(position).isSelect()) {
            img_select.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_select));
        } else {
            img_select.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_no_select));
        }

        XcroundRectImageView view = (XcroundRectImageView) holder.getView(R.id.img_head);


        holder.setText(R.id.txt_name, AppUtils.isEmptyValue(datas.get(position).getName()));
        // The number is shown after the fixed label "电话号码:", and both name and number pass through
        // AppUtils.isEmptyValue first.
        holder.setText(R.id.txt_phone, "电话号码:" + AppUtils.isEmptyValue(datas.get(position).getTelPhone()));

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_select_member_list;
    }
}
