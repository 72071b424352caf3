/*
 * Wraps content declared in the layout with three state pages built in code (loading, empty,
 * error) and shows only the page that matches the current state. The constructor adds the state
 * pages first, and children declared in XML are added after it runs. setViewState walks all
 * children and treats every child that is not one of the three pages as content. onFinishInflate
 * reapplies the state so those later children get the right visibility. Tapping the error page,
 * when a reload listener is set, switches to LOADING before calling reload.
 */
package com.calnezo.management.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 多状态布局：布局里的子View是内容，另外在代码里建加载中/空数据/加载失败三个状态页，按状态只显示其一
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, EMPTY, ERROR
    }

    public interface OnErrorReloadListener {
        void reload();
    }

    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private ImageView mImgEmpty;
    /**
     * Kept so onFinishInflate can reapply the last state to children that arrive after the
     * constructor.
     */
    private ViewState mViewState = ViewState.CONTENT;
    private OnErrorReloadListener mOnErrorReloadListener;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        mLoadingView = createStateView(progressBar, "加载中...");
        mImgEmpty = new ImageView(context);
        mEmptyView = createStateView(mImgEmpty, "暂无数据");
        // The error page has no icon; passing null skips the icon slot, so only the text shows.
        mErrorView = createStateView(null, "加载失败，点击重试");
        mErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnErrorReloadListener != null) {
                    // The state changes before reload() runs, so a listener that finishes
                    // synchronously and sets CONTENT or ERROR is not overridden by LOADING.
                    setViewState(ViewState.LOADING);
                    mOnErrorReloadListener.reload();
                }
            }
        });
        addView(mLoadingView);
        addView(mEmptyView);
        addView(mErrorView);
        // Starting in CONTENT hides all three state pages right after they are added.
        setViewState(ViewState.CONTENT);
    }

    private View createStateView(View icon, String text) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (icon != null) {
            layout.addView(icon);
        }
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(0xFF999999);
        textView.setGravity(Gravity.CENTER);
        // A top padding of 10dp separates the text from the icon, e.g. 30px at density 3.
        textView.setPadding(0, (int) (10 * getResources().getDisplayMetrics().density), 0, 0);
        layout.addView(textView);
        return layout;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setViewState(mViewState);
    }

    public void setViewState(ViewState state) {
        mViewState = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean show;
            if (child == mLoadingView) {
                show = state == ViewState.LOADING;
            } else if (child == mEmptyView) {
                show = state == ViewState.EMPTY;
            } else if (child == mErrorView) {
                show = state == ViewState.ERROR;
            } else {
                // Any other child, including several XML children, counts as content, and all of
                // them show together only in CONTENT.
                show = state == ViewState.CONTENT;
            }
            child.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setImgEmptyIcon(int resId) {
        mImgEmpty.setImageResource(resId);
    }

    public void setOnErrorReloadListener(OnErrorReloadListener listener) {
        this.mOnErrorReloadListener = listener;
    }
}
