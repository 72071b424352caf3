/*
 * Shows each item of a refund's progress as a row with the product picture and the quantity. The
 * picture URL is loaded through GlideUtils into a rounded image view. getLayoutId supplies the row
 * layout that the base adapter inflates.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.bean.RefundProgressBean;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.view.XcroundRectImageView;

import java.util.List;

public class RefundProgressListAdapter extends BaseRecycleAdapter<RefundProgressBean.DataBean.DataItemBean> {
    private Context context;
    public RefundProgressListAdapter(List<RefundProgressBean.DataBean.DataItemBean> datas, Context context) {
        super(datas);
        this.context=context;
    }
    @Override
    protected void bindData(BaseViewHolder holder,  int position) {
        XcroundRectImageView img_head= holder.getView(R.id.img_head);
        GlideUtils.load(context,datas.get(position).getListPicUrl(),img_head);
        // The "×" is joined before isEmptyValue is called, so the string passed always starts with
        // "×"; a number of 3 gives "×3".
        holder.setText(R.id.txt_number,AppUtils.isEmptyValue("×" + datas.get(position).getNumber()));
    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_refund_progress_item_list;
    }
}
