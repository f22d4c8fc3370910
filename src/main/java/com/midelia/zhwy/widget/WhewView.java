/*
 * Animates filled rings that grow out from the centre by STEP pixels per frame and fade as they
 * grow. mRadii holds each live ring's radius, oldest first. start seeds the list with one ring.
 * Each onDraw draws and grows every ring, adds a new ring once the newest passes a third of the
 * maximum radius, drops the oldest at the edge, and schedules the next frame 30 ms later. stop
 * empties the list, so nothing is drawn.
 */
package com.midelia.zhwy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Rings that spread out from the centre and fade while it is started; shown while the
 * microphone listens.
 */
public class WhewView extends View {
    private static final int MAX_ALPHA = 255;
    private static final int STEP = 4;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> mRadii = new ArrayList<>();
    private boolean mRunning;

    public WhewView(Context context) {
        this(context, null);
    }

    public WhewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.rgb(0x3F, 0x9B, 0xF5));
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void start() {
        mRunning = true;
        // Seeding only an empty list leaves running rings alone on a repeated start. onDraw reads
        // the first and last entries, so the list must hold a ring while running.
        if (mRadii.isEmpty()) {
            mRadii.add(0);
        }
        invalidate();
    }

    public void stop() {
        mRunning = false;
        mRadii.clear();
        invalidate();
    }

    public boolean isStarted() {
        return mRunning;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int maxRadius = Math.min(getWidth(), getHeight()) / 2;
        // Before layout the size is zero; returning here also keeps maxRadius from being a divisor
        // of zero below.
        if (!mRunning || maxRadius <= 0) {
            return;
        }
        for (int i = 0; i < mRadii.size(); i++) {
            int radius = mRadii.get(i);
            // Opacity falls with radius; e.g. maxRadius 100 and radius 40 give 255 - 102 = 153.
            mPaint.setAlpha(MAX_ALPHA - MAX_ALPHA * radius / maxRadius);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
            mRadii.set(i, radius + STEP);
        }
        // New rings therefore start about a third of the maximum radius apart.
        if (mRadii.get(mRadii.size() - 1) >= maxRadius / 3) {
            mRadii.add(0);
        }
        // All rings grow by the same step, so at most one reaches the edge per frame, and one
        // removal keeps up.
        if (mRadii.get(0) >= maxRadius) {
            mRadii.remove(0);
        }
        postInvalidateDelayed(30);
    }
}
