/*
 * Fills each notification row from the NotificationListBean.ListBean at the same index in the base
 * adapter's datas list: the sender's avatar, an unread marker, the time, a title and the message
 * body.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.bean.NotificationListBean;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.utils.MyDateUtils;

import java.util.List;

public class NotificationAdapter extends BaseRecycleAdapter<NotificationListBean.ListBean> {

    private Context context;

    public NotificationAdapter(List<NotificationListBean.ListBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {

        ImageView img = (ImageView) holder.getView(R.id.img_picture);
        ImageView redImg = (ImageView) holder.getView(R.id.img_no_read);

        GlideUtils.load(datas.get(position).getSendUserHeadimgurl(), img);

        // Only the read values 0 and 1 change the marker: 0 shows it and 1 hides it.
        if (datas.get(position).getRead() == 0) {
            redImg.setVisibility(View.VISIBLE);
        } else if (datas.get(position).getRead() == 1) {
            redImg.setVisibility(View.GONE);
        }

        // When createdAt is non-empty it must hold a whole number, because Long.parseLong throws
        // NumberFormatException otherwise. An empty createdAt leaves the time text untouched.
        if (!TextUtils.isEmpty(datas.get(position).getCreatedAt())) {
            holder.setText(R.id.txt_time, MyDateUtils.getDateByCurrentTiem2(Long.parseLong(datas.get(position).getCreatedAt())));
        }
        // The two type strings matched here get fixed titles; every other type shows the sender's
        // name, passed through isEmptyValue.
        if ("进团邀请通知".equals(datas.get(position).getType())) {
            holder.setText(R.id.txt_name, "邀请通知");
        } else if ("申请入团通知".equals(datas.get(position).getType())) {
            holder.setText(R.id.txt_name, "进入团队申请");
        } else {
            holder.setText(R.id.txt_name, AppUtils.isEmptyValue(datas.get(position).getSendUserName()));
        }
        holder.setText(R.id.txt_content, AppUtils.isEmptyValue(datas.get(position).getContent()));
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_notifacation_list;
    }
}
