/*
 * Builds a bordered table from a header and rows of strings. setHeader, addContent and
 * clearTableContents change only the stored data, and refreshTable discards all row views and
 * rebuilds them. Grid lines are gaps: cells carry right and bottom margins of lineWidth and the
 * table pads its left and top by the same amount, so the line-colored background shows through.
 */
package com.calnezo.management.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带边框的简单表格：一行表头加若干内容行，refreshTable()后显示
 */
public class TableView extends LinearLayout {

    private static final int LINE_COLOR = 0xFFDDDDDD;
    private String[] header;
    private final List<String[]> contents = new ArrayList<>();
    private final int lineWidth;
    private final int padding;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        // At least 1px and truncated otherwise, e.g. density 2.75 gives 2px.
        lineWidth = Math.max(1, (int) density);
        padding = (int) (6 * density);
        // 背景为线条颜色，单元格之间留出的间隙就是表格线
        setBackgroundColor(LINE_COLOR);
        setPadding(lineWidth, lineWidth, 0, 0);
    }

    public void clearTableContents() {
        header = null;
        contents.clear();
    }

    public void setHeader(String... header) {
        this.header = header;
    }

    public void addContent(String... row) {
        contents.add(row);
    }

    public void refreshTable() {
        removeAllViews();
        if (header != null) {
            // Header cells get a light gray background and content cells get white.
            addRow(header, 0xFFF5F5F5);
        }
        for (String[] row : contents) {
            addRow(row, 0xFFFFFFFF);
        }
    }

    private void addRow(String[] cells, int bgColor) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        // Every cell has weight 1, so cells share their row's width equally, and rows with
        // different cell counts do not line up.
        for (String cell : cells) {
            TextView tv = new TextView(getContext());
            tv.setText(cell);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, padding, padding, padding);
            tv.setBackgroundColor(bgColor);
            // A MATCH_PARENT height makes each cell as tall as the tallest cell in its row, so its
            // background fills the row.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(0, 0, lineWidth, lineWidth);
            row.addView(tv, lp);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
