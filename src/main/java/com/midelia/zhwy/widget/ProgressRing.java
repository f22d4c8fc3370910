/*
 * Keeps a progress clamped to 0..100, starting at 100, and redraws on each setProgress. It draws a
 * full faint track circle and over it a round-capped arc swept clockwise from the top in
 * proportion to the progress.
 */
package com.midelia.zhwy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc, from the top clockwise, shows a progress out of 100.
 */
public class ProgressRing extends View {
    private final Paint mTrack = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private int mProgress = 100;

    public ProgressRing(Context context) {
        this(context, null);
    }

    public ProgressRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 8 * getResources().getDisplayMetrics().density;
        mTrack.setStyle(Paint.Style.STROKE);
        mTrack.setStrokeWidth(width);
        mTrack.setColor(0x33FFFFFF);
        mArc.setStyle(Paint.Style.STROKE);
        mArc.setStrokeWidth(width);
        mArc.setStrokeCap(Paint.Cap.ROUND);
        mArc.setColor(0xFF66BB6A);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so insetting by half the stroke keeps it inside the
        // view.
        float inset = mTrack.getStrokeWidth() / 2;
        mBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mBounds, 0, 360, false, mTrack);
        // Canvas angles start at three o'clock, so -90 is the top. Example: progress 40 sweeps
        // 360*40/100 = 144 degrees.
        canvas.drawArc(mBounds, -90, 360f * mProgress / 100, false, mArc);
    }
}
