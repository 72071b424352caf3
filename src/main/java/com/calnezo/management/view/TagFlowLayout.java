/*
 * Shows one child view per adapter item, built by the TagAdapter, and rebuilds all of them
 * whenever the adapter reports a data change. setAdapter registers this layout as the adapter's
 * change listener and builds the views at once. Each built view gets click and long-click handlers
 * that report the item's index to whichever listener is set when the tap happens. Placing the
 * children is left to FlowLayout.
 */
package com.calnezo.management.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局：按TagAdapter生成标签，标签的点击、长按回调其位置
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    /**
     * Null until setAdapter is called; setAdapter needs a non-null adapter because it registers
     * itself on it straight away.
     */
    private TagAdapter mTagAdapter;
    /**
     * Both listeners are read when a tag is tapped, not when views are built, so a listener set
     * after setAdapter still receives events without a rebuild.
     */
    private OnTagClickListener mOnTagClickListener;
    private OnLongClickListener mOnLongClickListener;

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnLongClickListener {
        void onLongClick(View view, int position);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        mOnLongClickListener = onLongClickListener;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Each rebuild starts from an empty layout, so no views from an earlier item list remain;
        // an adapter with zero items leaves the layout empty.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // Copied into a final local so each handler captures its own index; for example the
            // third tag always reports 2.
            final int position = i;
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            tagView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnLongClickListener != null) {
                        mOnLongClickListener.onLongClick(tagView, position);
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                    // With no long-click listener, false lets the view's normal handling go on, so
                    // a click can still follow.
                    return false;
                }
            });
            addView(tagView);
        }
    }
}
