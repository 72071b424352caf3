/*
 * Adds space above every item except the one at adapter position 0.
 */
package com.calnezo.management.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目间距：除第一条外，每条上方留出space（负数时条目相互重叠）
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) != 0) {
            // Only the top edge is set; the other sides keep what RecyclerView passed in.
            outRect.top = space;
        }
    }
}
