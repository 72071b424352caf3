/*
 * Adapter for lists that use one row layout. Each holder is inflated from getLayoutId, and
 * bindData fills it for a position. A click on a row calls the listener set through
 * setOnItemClickListener with that row's position. Rows are read from datas, the list passed to
 * the constructor, so changes to that list appear after the usual notify calls. BaseViewHolder
 * caches child views by id so repeated binds do not search the row again.
 */
package com.calnezo.management.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnezo.management.view.MyItemClickListener;

import java.util.List;

/**
 * 单一布局的列表适配器：子类给出条目布局和绑定方法，条目点击回调 MyItemClickListener
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleAdapter.BaseViewHolder> {

    /**
     * Held by reference, not copied. A null list shows as an empty list.
     */
    protected List<T> datas;
    private MyItemClickListener mItemClickListener;

    public BaseRecycleAdapter(List<T> datas) {
        this.datas = datas;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // A new click listener is set on every bind, replacing the one left from the row's
        // previous position.
        bindData(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after the rows are bound still receives
                // clicks.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: a null list gives 0 rows, and a list of 3 items gives 3.
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 绑定一行数据
     */
    protected abstract void bindData(BaseViewHolder holder, int position);

    /**
     * 条目布局
     */
    public abstract int getLayoutId();

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Per-holder cache from view id to view. It lives as long as the holder itself and is
         * reused when the holder is recycled.
         */
        private SparseArray<View> mViews = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = mViews.get(viewId);
            // An id that is not in the row is stored as null, so it is looked up again on every
            // call.
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            // The cast is unchecked. Asking for the wrong view type throws ClassCastException
            // where the result is assigned.
            return (V) view;
        }

        public BaseViewHolder setText(int viewId, String text) {
            TextView textView = getView(viewId);
            textView.setText(text);
            // Returns the holder so several setText calls can be chained.
            return this;
        }
    }
}
