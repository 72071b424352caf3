/*
 * Binds each remark to a row showing the author's head picture, name, creation time and remark
 * text. The time is formatted by MyDateUtils.getDateTime2 only when the stored date string has
 * content; otherwise a placeholder is shown. Name and text pass through AppUtils.isEmptyValue
 * before display.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.bean.RemarkListBean;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.utils.MyDateUtils;
import com.calnezo.management.view.XcroundRectImageView;

import java.util.List;

public class RemarkListAdater extends BaseRecycleAdapter<RemarkListBean.DatasBean.DataBean> {
    private Context context;
    public RemarkListAdater(Context context, List<RemarkListBean.DatasBean.DataBean> data) {
        super(data);
        this.context=context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        XcroundRectImageView imageView = (XcroundRectImageView) holder.getView(R.id.head_img);
        GlideUtils.load(context, datas.get(position).getuHeadimgurl(), imageView);
        holder.setText(R.id.txt_name, AppUtils.isEmptyValue(datas.get(position).getuName()));
        // TextUtils.isEmpty is true for both null and "", so either case shows "--" and
        // getDateTime2 is never handed an empty date.
        if(!TextUtils.isEmpty(datas.get(position).getcCreateDate())){
            holder.setText(R.id.txt_time,MyDateUtils.getDateTime2(datas.get(position).getcCreateDate()));
        }else{
            holder.setText(R.id.txt_time,"--");
        }
        holder.setText(R.id.txt_remark,AppUtils.isEmptyValue(datas.get(position).getcContent()));
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_remark_list;
    }
}
