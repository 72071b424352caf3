/*
 * Displays one image through the image matrix. fitCenter fits the whole drawable, centers it and
 * records that scale as the minimum. Pinch scaling is clamped between that minimum and four times
 * it, while dragging and double-tap zoom also move the matrix, and fixTranslation re-centers the
 * image or trims empty edges after each change. Single taps are passed on as clicks, and a new
 * drawable through setImageDrawable or a size change resets the fitted view.
 */
package com.calnezo.management.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.calnezo.management.utils.GlideUtils;

/**
 * 大图查看：图片居中适配显示，双指缩放、拖动、双击放大/还原，单击触发点击事件
 */
public class SpaceImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private final Matrix mMatrix = new Matrix();
    private final float[] mValues = new float[9];
    /**
     * Scale at which the whole image fits; it is the lower bound for pinch zoom and the reference
     * for double tap.
     */
    private float mBaseScale = 1f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public SpaceImageView(Context context) {
        this(context, null);
    }

    public SpaceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Example: with a base of 0.5, a current scale of 1.8 and a factor of 1.2, the
                // result 2.16 is capped at 2.0, so the matrix is scaled by 2.0/1.8 around the
                // pinch focus.
                float target = Math.max(mBaseScale, Math.min(mBaseScale * MAX_SCALE, scale * factor));
                mMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // More than 1% above the fitted scale counts as zoomed in and resets; otherwise
                // the zoom doubles around the tap point.
                if (getScale() > mBaseScale * 1.01f) {
                    fitCenter();
                } else {
                    mMatrix.postScale(2f, 2f, e.getX(), e.getY());
                    fixTranslation();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the old position minus the new one, so negating them moves
                // the image with the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                fixTranslation();
                return true;
            }
        });
    }

    /**
     * 加载网络图片
     */
    public void setImag(String url) {
        GlideUtils.load(getContext(), url, this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    private float getScale() {
        mMatrix.getValues(mValues);
        // Reading only the X scale works because every scale applied here is uniform.
        return mValues[Matrix.MSCALE_X];
    }

    /** 按宽高等比缩放到完整显示并居中 */
    private void fitCenter() {
        Drawable d = getDrawable();
        // Before layout, or for drawables without a size, there is nothing to fit; onSizeChanged
        // runs this again once the size is known.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // Example: a 1080x1920 view and a 2000x1000 image give min(0.54, 1.92) = 0.54, so the
        // image shows at 1080x540, shifted down by 690.
        mBaseScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        mMatrix.reset();
        mMatrix.postScale(mBaseScale, mBaseScale);
        mMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * mBaseScale) / 2f,
                (getHeight() - d.getIntrinsicHeight() * mBaseScale) / 2f);
        setImageMatrix(mMatrix);
    }

    /** 图片比控件小时居中，大于控件时不留出空白边 */
    private void fixTranslation() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // When the image is smaller than the view it is centered; when larger, an edge moves back
        // only if it left a gap, e.g. a left edge at 50 gives dx = -50.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // While a pinch is in progress the gesture detector is skipped, so finger movement is not
        // also applied as a drag.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
