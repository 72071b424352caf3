/*
 * LinearLayoutManager whose vertical scrolling can be switched off.
 */
package com.calnezo.management.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可关闭竖直滚动的LinearLayoutManager（嵌在ScrollView里的列表用）
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling needs both the flag and the base manager, so a horizontal manager
        // stays vertically fixed whatever the flag.
        return isScrollEnabled && super.canScrollVertically();
    }
}
