/*
 * Callback for a tag click that reports only the position.
 */
package com.calnezo.management.view;

/**
 * 标签点击（LabelGridLayout）
 */
public interface MysItemClickListener {
    void onItemClick(int position);
}
