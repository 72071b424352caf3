/*
 * Draws the image clipped to a rounded rectangle that covers the whole view, with corners of 6 dp.
 */
package com.calnezo.management.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角ImageView：绘制时把内容裁剪成圆角矩形
 */
public class XcroundRectImageView extends ImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public XcroundRectImageView(Context context) {
        this(context, null);
    }

    public XcroundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XcroundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 6 dp converted to pixels; at density 3.0 the radius is 18 px.
        mRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the current width and height, so a resize takes
        // effect on the next frame.
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // The canvas state is saved and restored so the clip applies only to what super.onDraw
        // draws and not to anything drawn on this canvas afterwards.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
