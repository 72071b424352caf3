/*
 * Callback for a list item click, passing the clicked view and its position.
 */
package com.calnezo.management.view;

import android.view.View;

/**
 * 列表条目点击
 */
public interface MyItemClickListener {
    void onItemClick(View view, int position);
}
