package com.calnezo.management.ui.adapter.stickyheader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 需要实现的adapter适配器
 */
@SuppressWarnings("unused")
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /**
     * id for header that {@link StickyHeaderAdapter} don't have header.
     * if {@link #getHeaderId(int)} return the value, {@link StickyHeaderDecoration} don't create header.
     */
    long NO_HEADER = -1L;

    /**
     * @param itemPosition adapter item position
     * @return header id. this is used as identifier that grouping item.
     * if this is same, recyclerView determine same section
     */
    long getHeaderId(int itemPosition);

    /**
     * Create a new header ViewHolder, basically return new instance.
     *
     * @param parent recyclerView
     * @return new header ViewHolder
     */
    T onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Same with the behavior of RecyclerView.Adapter
     *
     * @param viewholder ViewHolder, created by #onCreateHeaderViewHolder
     * @param position        adapter item position, but recyclerView item position, so don't subtract header count
     */
    void onBindHeaderViewHolder(T viewholder, int position);
}
