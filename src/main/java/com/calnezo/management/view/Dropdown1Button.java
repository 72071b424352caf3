package com.calnezo.management.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnezo.management.R;

/**
 * 筛选下拉按钮：文字加箭头，展开时文字变蓝、箭头朝上
 */
public class Dropdown1Button extends LinearLayout {

    private TextView textView;
    private TextView arrowView;
    private boolean isChecked = false;

    public Dropdown1Button(Context context) {
        this(context, null);
    }

    public Dropdown1Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setSingleLine(true);
        arrowView = new TextView(context);
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        arrowView.setPadding((int) (4 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(textView);
        addView(arrowView);
        setChecked(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        int color = ContextCompat.getColor(getContext(), checked ? R.color.blue_title : R.color.black_txts);
        textView.setTextColor(color);
        arrowView.setTextColor(color);
        arrowView.setText(checked ? "▲" : "▼");
    }

    public boolean getChecked() {
        return isChecked;
    }
}
