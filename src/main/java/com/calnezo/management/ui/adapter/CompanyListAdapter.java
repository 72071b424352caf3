/*
 * Lists companies in one row layout that holds two variants, chosen for the whole list by the type
 * string given at construction. Type "0" shows avatar, name and phone in layout_1; type "1" shows
 * avatar and name in layout_2.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.bean.CompanyListBean;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.view.XcroundRectImageView;

import java.util.List;

/**
 * 公司列表
 */

public class CompanyListAdapter extends BaseRecycleAdapter<CompanyListBean.CompanyBean> {

    private Context context;
    /**
     * Only "0" and "1" are matched; any other value, including null, binds nothing and leaves both
     * sections as inflated or recycled.
     */
    private String type;

    public CompanyListAdapter(List<CompanyListBean.CompanyBean> datas, Context context, String type) {
        super(datas);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        LinearLayout layout1 = (LinearLayout) holder.getView(R.id.layout_1);
        LinearLayout layout2 = (LinearLayout) holder.getView(R.id.layout_2);

        // Each branch shows its own section and hides the other, so a recycled row never shows
        // both.
        if ("0".equals(type)) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);

            XcroundRectImageView view = (XcroundRectImageView) holder.getView(R.id.img_head);
            GlideUtils.load(context, datas.get(position).getAvatar(), view);

            holder.setText(R.id.txt_name, AppUtils.isEmptyValue(datas.get(position).getName()));
            holder.setText(R.id.txt_phone, AppUtils.isEmptyValue(datas.get(position).getPhone()));
        } else if ("1".equals(type)) {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);

            // The second variant has its own image and name views, under the _1 ids, and no phone
            // field.
            XcroundRectImageView view = (XcroundRectImageView) holder.getView(R.id.img_head_1);
            GlideUtils.load(context, datas.get(position).getAvatar(), view);

            holder.setText(R.id.txt_name_1, AppUtils.isEmptyValue(datas.get(position).getName()));

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_company_list;
    }
}
