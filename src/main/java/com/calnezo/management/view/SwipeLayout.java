/*
 * Holds a content view that fills the width and a right view placed just past the right edge, and
 * reveals the right view by scrolling this layout between 0 and the right view's width.
 * Interception claims a gesture once it moves mostly sideways beyond the touch slop, and
 * onTouchEvent then follows the finger within that range. On release a Scroller, driven by
 * computeScroll, animates to fully open or closed. Measuring and layout handle only the two views
 * set through setContentView and setRightView.
 */
package com.calnezo.management.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑条目：内容View占满宽度，右侧View在其右边，左滑露出右侧View（如删除按钮）
 */
public class SwipeLayout extends ViewGroup {

    private View mContentView;
    private View mRightView;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean isDragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setContentView(View view) {
        if (mContentView != null) {
            removeView(mContentView);
        }
        mContentView = view;
        addView(view);
    }

    public void setRightView(View view) {
        if (mRightView != null) {
            removeView(mRightView);
        }
        mRightView = view;
        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (mContentView != null) {
            // Unless the height is exact, the content measures freely and its own height becomes
            // this layout's height.
            int heightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                    ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            height = mContentView.getMeasuredHeight();
        }
        if (mRightView != null) {
            // The right view may be at most the row width and always matches the content height.
            mRightView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContentView != null) {
            mContentView.layout(0, 0, width, height);
        }
        if (mRightView != null) {
            // Starts at x = width, outside the visible area until scrollX grows.
            mRightView.layout(width, 0, width + mRightView.getMeasuredWidth(), height);
        }
    }

    private int getMaxScroll() {
        return mRightView == null ? 0 : mRightView.getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                isDragging = false;
                if (!mScroller.isFinished()) {
                    // A new touch stops a running open or close animation, so the finger takes
                    // over from the current position.
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // The sideways move must pass the touch slop and exceed the vertical move, so
                // vertical list scrolling still reaches the parent.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    isDragging = true;
                    mLastX = ev.getX();
                    // Keeps the enclosing view from taking the gesture once the swipe has begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving left raises scrollX: a finger going from 300 to 270 adds 30, clamped to
                // the range 0 to the right view's width.
                int x = getScrollX() + (int) (mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(getMaxScroll(), x)), 0);
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                // 滑过一半则完全展开，否则收回
                int target = getScrollX() > getMaxScroll() / 2 ? getMaxScroll() : 0;
                // Example: with a 200px right view, a release at 120 animates the remaining 80px
                // open over 200ms, while a release at 90 animates back 90px.
                mScroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's position and schedules another frame until the
        // animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
