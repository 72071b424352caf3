/*
 * Draws clock records as a timeline in item_clock_list_1 rows, one record per row. Connector lines
 * and the dot come from the row's position. A null type makes the row a time-used entry that shows
 * the interval and a status image and collapses the dot. Any other type gives a labelled creation
 * time and a coloured review badge from the record's status.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.bean.ClockBean;

import java.util.List;

/**
 * 打卡记录
 */

public class ClockListSignAdapter extends BaseRecycleAdapter<ClockBean.ClockItemBean.ItemBean> {

    private Context context;

    public ClockListSignAdapter(List<ClockBean.ClockItemBean.ItemBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        View view_top_line = holder.getView(R.id.view_top_line);
        View iv_expres_spot = holder.getView(R.id.iv_expres_spot);
        View view_bottom_line = holder.getView(R.id.view_bottom_line);

        LinearLayout layout_time_1 = (LinearLayout) holder.getView(R.id.layout_time_1);
        LinearLayout layout_time_2 = (LinearLayout) holder.getView(R.id.layout_time_2);
        TextView time_1 = (TextView) holder.getView(R.id.time_1);
        TextView time_2 = (TextView) holder.getView(R.id.time_2);
        TextView txt_status = (TextView) holder.getView(R.id.txt_status);
        ImageView img_status = (ImageView) holder.getView(R.id.img_status);

        // With one record, the row has no upper line but keeps the dot and the lower line, the
        // same as position 0 of a longer list.
        if (datas.size() == 1) {
            view_top_line.setVisibility(View.INVISIBLE);
            iv_expres_spot.setVisibility(View.VISIBLE);
            view_bottom_line.setVisibility(View.VISIBLE);
        } else {
            //设置连线位置
            if (position == 0) {
                view_top_line.setVisibility(View.INVISIBLE);
                iv_expres_spot.setVisibility(View.VISIBLE);
                view_bottom_line.setVisibility(View.VISIBLE);

            } else if (position == datas.size() - 1) {
                view_top_line.setVisibility(View.VISIBLE);
                iv_expres_spot.setVisibility(View.VISIBLE);
                view_bottom_line.setVisibility(View.VISIBLE);

            } else {
                view_top_line.setVisibility(View.VISIBLE);
                iv_expres_spot.setVisibility(View.VISIBLE);
                view_bottom_line.setVisibility(View.VISIBLE);

            }
        }


        // The dot's own params are edited, so a size set on one bind stays with the view when the
        // holder is reused.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv_expres_spot.getLayoutParams();


        // A null type, checked before any int comparison, is what marks a time-used row; comparing
        // a null type with an int would throw on unboxing.
        if (datas.get(position).getType() == null) {
            layout_time_1.setVisibility(View.GONE);
            time_2.setText("用时  " + datas.get(position).getTimeInterval());
            layout_time_2.setVisibility(View.VISIBLE);
            // Setting weight and height to 0 hides the dot without changing its visibility.
            linearParams.weight = 0;
            linearParams.height = 0;

            // ic_youxiao is shown for status 1 and ic_wuxiao for status 2.
            if (datas.get(position).getStatus() == 1) {
                img_status.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_youxiao));
            } else if (datas.get(position).getStatus() == 2) {
                img_status.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_wuxiao));
            }
        } else {
            layout_time_1.setVisibility(View.VISIBLE);
            layout_time_2.setVisibility(View.GONE);
            // the dot is round: a row reused from a time-used row gets its height back from its width
            linearParams.height = linearParams.width;

            // For type 3 the row reads "签出时间  " plus the creation time; types 0, 1 and 2 use their
            // own labels the same way.
            if (datas.get(position).getType() == 0) {
                time_1.setText("打卡时间  " + datas.get(position).getCreatedAt());
            } else if (datas.get(position).getType() == 1) {
                time_1.setText("签入时间  " + datas.get(position).getCreatedAt());
            } else if (datas.get(position).getType() == 2) {
                time_1.setText("拜访时间  " + datas.get(position).getCreatedAt());
            } else if (datas.get(position).getType() == 3) {
                time_1.setText("签出时间  " + datas.get(position).getCreatedAt());
            }

            // Status 1 alone is styled green; statuses 0 and 2 both use the yellow colour and
            // shape and differ only in their text.
            if (datas.get(position).getStatus() == 0) {
                txt_status.setText("未审核");
                txt_status.setTextColor(context.getResources().getColor(R.color.yellow_1));
                txt_status.setBackgroundResource(R.drawable.shape_yellow_1);
            } else if (datas.get(position).getStatus() == 1) {
                txt_status.setText("审核通过");
                txt_status.setTextColor(context.getResources().getColor(R.color.green_1));
                txt_status.setBackgroundResource(R.drawable.shape_green_1);
            } else if (datas.get(position).getStatus() == 2) {
                txt_status.setText("审核不通过");
                txt_status.setTextColor(context.getResources().getColor(R.color.yellow_1));
                txt_status.setBackgroundResource(R.drawable.shape_yellow_1);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_clock_list_1;
    }
}
