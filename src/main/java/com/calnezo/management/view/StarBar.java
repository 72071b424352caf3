/*
 * Draws five stars, each filled in proportion to the part of the mark it covers, and can let a
 * touch set the mark in whole stars. Stars are 16dp with 4dp gaps.
 */
package com.calnezo.management.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条：按分值填充星星（可显示小数部分），可设置是否允许点击评分
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private int starSize;
    private int starDistance;
    private float starMark = 0;
    private boolean clickAble = true;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = (int) (16 * density);
        starDistance = (int) (4 * density);
    }

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    public void setStarMark(float mark) {
        // Values outside 0..5 are clamped, e.g. 7 becomes 5.
        starMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred width is five stars plus four gaps, e.g. 5*32 + 4*8 = 192px at density 2,
        // then fitted to the parent's constraint.
        setMeasuredDimension(resolveSize(STAR_COUNT * starSize + (STAR_COUNT - 1) * starDistance, widthMeasureSpec),
                resolveSize(starSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = (getHeight() - starSize) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * (starSize + starDistance);
            buildStar(left, top);
            mPaint.setColor(0xFFDDDDDD);
            canvas.drawPath(mStarPath, mPaint);
            // Share of star i covered by the mark: with 3.5, stars 0 to 2 get 1, star 3 gets 0.5
            // and star 4 gets 0.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                int save = canvas.save();
                // Clipping to the filled fraction paints only that share of the gold star over the
                // gray one.
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                mPaint.setColor(0xFFFFB400);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    /** 五角星路径，外接正方形左上角为(left, top) */
    private void buildStar(float left, float top) {
        mStarPath.reset();
        float r = starSize / 2f;
        float cx = left + r;
        float cy = top + r;
        // Ten points 36 degrees apart, starting straight up and alternating between the outer
        // radius and an inner radius of 0.4r.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickAble) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Rounds up to the star under the finger: with 32px stars and 8px gaps, x = 50 gives
            // ceil(1.25) = 2, and positions past the last star clamp to 5.
            setStarMark((float) Math.ceil(event.getX() / (starSize + starDistance)));
        }
        // Consuming DOWN keeps MOVE events coming, so the mark follows a drag.
        return true;
    }
}
