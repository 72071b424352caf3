/*
 * Lists client contacts with each one's name, phone, area name, avatar, days since last visit and
 * salesperson. When clicks are enabled, signTag decides what a tap does. It either returns the
 * chosen contact through a sticky EventBus event and closes this activity, or opens
 * ClientDetailActivity. The list belongs to the caller and is only read by position.
 */
package com.calnezo.management.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calnezo.management.R;
import com.calnezo.management.bean.MContactsManBean;
import com.calnezo.management.bean.event.MessageEvent;
import com.calnezo.management.ui.activity.work.client.ClientDetailActivity;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:客户联系人
 */

public class ContactsManRVAdapter extends RecyclerView.Adapter<CManViewHolder> {
    private Activity context;
    List<MContactsManBean.ListBean> datas;
    private boolean canClick;
    /**
     * "1" selects the pick-and-return mode in the click handler. Any other value, including empty
     * or null, opens the detail screen.
     */
    private String signTag = "";//判断以哪种形式跳入
    public ContactsManRVAdapter(Activity context, List<MContactsManBean.ListBean> datas,boolean canClick, String signTag) {
        this.context = context;
        this.datas = datas;
        this.canClick = canClick;
        this.signTag = signTag;
    }

    @Override
    public CManViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_contacts_man_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new CManViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CManViewHolder holder, final int position) {
        holder.tvUserName.setText(datas.get(position).getUName());
        holder.tvUserPhone.setText(datas.get(position).getUPhone());
        holder.tvArea.setText(datas.get(position).getName());
        GlideUtils.load(context,datas.get(position).getUHeadimgurl(), holder.civUserIcon);


        // The visit time is a millisecond timestamp string. Its distance from now is divided by
        // 86,400,000 and truncated, so 30 hours ago gives 1天. Anything under 24 hours gives 0 and
        // is shown as 今天. With no visit time the text stays 无.
        String sTime = "无";
        if (Utils.checkFalseEmpty(datas.get(position).getVisitTime())) {
            // parseLong throws NumberFormatException when the non-empty value is not a plain
            // integer.
            long recentTime = Long.parseLong(datas.get(position).getVisitTime());
            long days = (System.currentTimeMillis() - recentTime) / (60 * 60 * 1000 * 24);
            sTime = (days == 0 ? "今" : days) + "天";
        }
        holder.tvVisitTime.setText(sTime);
        holder.tvSalesmanName.setText("业务员:" + (Utils.checkFalseEmpty(datas.get(position).getRealName()) ? datas.get(position).getRealName() : "无"));

        // With canClick false, no listener is attached here and rows only display data.
        if (canClick) {
            // The label is copied to an effectively final local so the anonymous listener can pass
            // the same text to the detail screen.
            String finalSTime = sTime;
            holder.llContactWrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(signTag)){
                        // Posting sticky keeps the event, which carries code 15 and the contact's
                        // id and name, for a subscriber that registers after this activity
                        // finishes.
                        MessageEvent messageEvent = new MessageEvent(15);
                        messageEvent.setuId(datas.get(position).getUId());
                        messageEvent.setuName(datas.get(position).getUName());
                        EventBus.getDefault().postSticky(messageEvent);
                        context.finish();
                    }else {
                        Intent intent = new Intent(context, ClientDetailActivity.class);
                        // The id is joined to an empty string so it travels as a String extra
                        // whatever type the getter returns.
                        intent.putExtra("clientId", ""+datas.get(position).getUId());
                        intent.putExtra("tel", datas.get(position).getUPhone());
                        intent.putExtra("time", finalSTime);
                        context.startActivity(intent);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
