/*
 * Lists staff-size options in the item_industry_child_ist row layout, showing each size text and a
 * check mark only on entries whose select flag is set.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.bean.StaffSizeBean;
import com.calnezo.management.utils.AppUtils;

import java.util.List;

public class StaffSizeListAdapter extends BaseRecycleAdapter<StaffSizeBean> {
    private Context context;

    public StaffSizeListAdapter(List<StaffSizeBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ImageView image_check = holder.getView(R.id.img_check);
        // Both branches set the visibility because holders are recycled. A row reused from a
        // selected item would otherwise keep its check mark.
        if (datas.get(position).isSelect()) {
            image_check.setVisibility(View.VISIBLE);
        } else {
            image_check.setVisibility(View.GONE);
        }

        holder.setText(R.id.txt_name, AppUtils.isEmptyValue(datas.get(position).getSize()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_industry_child_ist;
    }
}
