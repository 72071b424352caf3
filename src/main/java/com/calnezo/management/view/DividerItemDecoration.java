package com.calnezo.management.view;

import android.content.Context;

/**
 * 通讯录列表的分割线
 */
public class DividerItemDecoration extends MyDividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
