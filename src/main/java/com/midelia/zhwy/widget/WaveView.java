/*
 * Draws three fixed, evenly spaced outlined rings around the centre, fainter the further out;
 * setColor repaints them in a new colour.
 */
package com.midelia.zhwy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings around a device's place in the scene, fainter the further out.
 */
public class WaveView extends View {
    private static final int RINGS = 3;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // The 2 dp stroke is converted to pixels by screen density.
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFF4FC3F7);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Subtracting the stroke width keeps the outer ring's stroke inside the view's bounds.
        float max = Math.min(getWidth(), getHeight()) / 2f - mPaint.getStrokeWidth();
        for (int i = 1; i <= RINGS; i++) {
            // Gives alpha 255, 185 and 115 for rings 1 to 3. It is set on every draw because
            // setColor also replaces the alpha.
            mPaint.setAlpha(255 - (i - 1) * 70);
            // Radii are max/3, 2max/3 and max.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * i / RINGS, mPaint);
        }
    }
}
