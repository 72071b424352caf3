/*
 * Shows a list of contacts, each wrapped in a CNPinyin entry, as rows with name, phone and avatar.
 * It also gives group ids and header views to the sticky header decoration. Rows and headers are
 * looked up by the same positions in the same list, so the header built for a position comes from
 * the entry that row shows. Tapping a row starts PersonalDataActivity for that contact.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnezo.management.R;
import com.calnezo.management.bean.cn.CNPinyin;
import com.calnezo.management.bean.cn.ConteactBean;
import com.calnezo.management.ui.activity.addressbook.PersonalDataActivity;
import com.calnezo.management.ui.adapter.stickyheader.StickyHeaderAdapter;
import com.calnezo.management.utils.GlideUtils;

import java.util.List;

/**
 * 通讯录成员列表：按拼音首字母分组，组头由StickyHeaderDecoration绘制；点击成员打开个人资料
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactHolder> implements StickyHeaderAdapter<ContactAdapter.HeaderHolder> {

    private final Context context;
    /**
     * Kept by plain assignment, so later changes to the caller's list show up here. Entries with
     * the same first character must sit next to each other, because the decoration starts a new
     * group wherever neighbouring ids differ.
     */
    private final List<CNPinyin<ConteactBean>> cnPinyinList;

    public ContactAdapter(Context context, List<CNPinyin<ConteactBean>> cnPinyinList) {
        this.context = context;
        this.cnPinyinList = cnPinyinList;
    }

    @Override
    public int getItemCount() {
        return cnPinyinList.size();
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        final ConteactBean contact = cnPinyinList.get(position).data;
        holder.tv_name.setText(contact.name);
        holder.tv_phone.setText(contact.phone);
        GlideUtils.load(context, contact.imgUrl, holder.iv_header);
        // A new listener is set on every bind, so a recycled holder always opens the contact it
        // shows now. The contact is captured as a final local for that reason.
        holder.layout_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalDataActivity.class);
                // The receiving screen gets the contact's id under the key "id".
                intent.putExtra("id", contact.id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public long getHeaderId(int itemPosition) {
        // Rows with equal first characters return equal ids. For example, entries starting with A,
        // A, B put headers above positions 0 and 2 only.
        return cnPinyinList.get(itemPosition).getFirstChar();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_contact_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        // The decoration calls this only when it has no cached header for the group, passing the
        // position of the row that first asked for it.
        viewholder.tv_header.setText(String.valueOf(cnPinyinList.get(position).getFirstChar()));
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView tv_header;

        public HeaderHolder(View itemView) {
            super(itemView);
            tv_header = (TextView) itemView.findViewById(R.id.tv_header);
        }
    }
}
