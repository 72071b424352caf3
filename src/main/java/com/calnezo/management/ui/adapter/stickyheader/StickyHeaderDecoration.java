/*
 * Draws group headers for a RecyclerView whose adapter reports a group id for each position.
 * getItemOffsets reserves a header's height above each row that starts a group. onDrawOver paints
 * headers into that space and also pins a header over the topmost visible row. Both paths get
 * headers through getHeader, which creates, binds, measures and lays out one header per group id
 * and keeps it in mHeaderCache, so any height read afterwards is already valid.
 */
package com.calnezo.management.ui.adapter.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 分组头装饰：在每组第一条上方留出组头的高度并画出组头；列表顶部始终画当前组的组头，
 * 下一组的组头顶上来时把它推出去
 */
@SuppressWarnings("unchecked")
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter mAdapter;
    /** 组头按组id缓存，同一组只创建、绑定一次 */
    private final Map<Long, RecyclerView.ViewHolder> mHeaderCache = new HashMap<>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstOfGroup(position)) {
            // The header is created and measured here if it does not exist yet, so its height is
            // known before the row is laid out.
            outRect.top = getHeader(parent, position).itemView.getHeight();
        }
    }

    private boolean hasHeader(int position) {
        return mAdapter.getHeaderId(position) != StickyHeaderAdapter.NO_HEADER;
    }

    private boolean isFirstOfGroup(int position) {
        if (!hasHeader(position)) {
            return false;
        }
        // Example: ids A, A, B at positions 0 to 2 make positions 0 and 2 group starts, so
        // position 1 gets no offset and no header.
        return position == 0 || mAdapter.getHeaderId(position - 1) != mAdapter.getHeaderId(position);
    }

    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long key = mAdapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = mHeaderCache.get(key);
        if (holder == null) {
            holder = mAdapter.onCreateHeaderViewHolder(parent);
            mAdapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            // The width matches the list's content area, so the header lines up with rows laid out
            // inside the horizontal padding.
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            // A positive fixed height in the layout params is used exactly. match_parent and
            // wrap_content are negative constants, so they fall through to UNSPECIFIED and the
            // header takes its own content height.
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            // Laying out at the origin gives itemView a real width and height. onDrawOver places
            // it by translating the canvas, not by these bounds.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            mHeaderCache.put(key, holder);
        }
        return holder;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasHeader(position)) {
                continue;
            }
            // 第一个可见条目总画组头（吸顶），其余只在每组第一条上方画
            if (i != 0 && !isFirstOfGroup(position)) {
                continue;
            }
            View header = getHeader(parent, position).itemView;
            // The header normally sits directly above its row. For the first visible row this
            // value goes negative once the row scrolls partly off the top.
            int top = (int) child.getY() - header.getHeight();
            if (i == 0) {
                // Clamping to the top padding is what pins the header. Example: with header height
                // 40 and padding 0, a first row at y -100 gives top = max(0, -140) = 0.
                top = Math.max(parent.getPaddingTop(), top);
                // 找到下一组的第一条，它的组头把当前组头往上推
                for (int j = 1; j < count; j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && isFirstOfGroup(nextPosition)) {
                        int nextHeaderTop = (int) next.getY() - getHeader(parent, nextPosition).itemView.getHeight();
                        // Continuing the example, if the next group's first row is at y 60, its
                        // header starts at 20. top becomes min(0, 20 - 40) = -20, so the pinned
                        // header slides up by 20 pixels.
                        top = Math.min(top, nextHeaderTop - header.getHeight());
                        break;
                    }
                }
            }
            // Saving and restoring keeps the translation from affecting the next header and
            // anything drawn after this decoration.
            c.save();
            c.translate(parent.getPaddingLeft(), top);
            header.draw(c);
            c.restore();
        }
    }
}
