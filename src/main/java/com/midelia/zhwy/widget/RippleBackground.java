/*
 * Draws filled discs behind its children that grow from the centre and fade, but only while the
 * ripple runs. startRippleAnimation records a start time. Each onDraw derives every disc's size
 * from the time elapsed since then, and schedules its own next frame about 32 ms later.
 * stopRippleAnimation clears the flag, so the next onDraw draws nothing and stops rescheduling.
 */
package com.midelia.zhwy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout behind which rings spread out from the centre and fade while the ripple runs.
 */
public class RippleBackground extends RelativeLayout {
    private static final int RINGS = 3;
    private static final long PERIOD_MS = 3000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mRunning;
    private long mStartedAt;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A layout skips onDraw by default; without this call no ring would ever appear.
        setWillNotDraw(false);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFF29B6F6);
    }

    public void startRippleAnimation() {
        // A second start while running would otherwise reset mStartedAt and make the rings jump
        // back to the centre.
        if (!mRunning) {
            mRunning = true;
            mStartedAt = System.currentTimeMillis();
            invalidate();
        }
    }

    public void stopRippleAnimation() {
        mRunning = false;
        invalidate();
    }

    public boolean isRippleAnimationRunning() {
        return mRunning;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mRunning) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long elapsed = System.currentTimeMillis() - mStartedAt;
        for (int i = 0; i < RINGS; i++) {
            // Rings are staggered by a third of the period; e.g. at 1000 ms, ring 0 has phase 1/3,
            // ring 1 has 2/3, and ring 2 has (1000 + 2000) % 3000 / 3000 = 0.
            float phase = ((elapsed + i * PERIOD_MS / RINGS) % PERIOD_MS) / (float) PERIOD_MS;
            // Alpha falls linearly from 160 at the centre to 0 at full radius, so each ring
            // vanishes just as it reaches the edge.
            mPaint.setAlpha((int) (160 * (1 - phase)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * phase, mPaint);
        }
        // Each frame schedules the next, so the animation runs until stopRippleAnimation makes
        // onDraw return early.
        postInvalidateDelayed(32);
    }
}
