/*
 * A looping animator drives a phase value from 0 to 3, and each update stores it and redraws.
 * onDraw sizes each of three dots by its distance from the phase, so the largest dot moves left to
 * right. show() creates the animator once and starts it; hide() and detaching from the window
 * cancel it.
 */
package com.calsalio.ui.sdk.avloading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.calsalio.ui.sdk.R;

/**
 * Three dots that pulse one after another while shown.
 */
public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.color29));
    }

    /** Shows the view and starts the pulse. */
    public void show() {
        setVisibility(VISIBLE);
        // The animator is built on first show and reused afterwards, so repeated show calls do not
        // stack update listeners.
        if (animator == null) {
            // One sweep over 0..3 takes 900 ms and restarts from 0, so the pulse jumps from the
            // third dot back to the first.
            animator = ValueAnimator.ofFloat(0f, 3f);
            animator.setDuration(900);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    phase = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        // Guards against restarting a running pulse, which would reset it to the first dot.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    /** Stops the pulse and hides the view. */
    public void hide() {
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(GONE);
    }

    public boolean isAnimating() {
        return animator != null && animator.isStarted();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops updates once the view leaves the window; it stays stopped until show() runs again.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / 3f;
        // Largest radius is 80% of half the smaller of a cell's width and the view height, so
        // full-size dots never touch.
        float maxRadius = Math.min(cell, getHeight()) / 2f * 0.8f;
        for (int i = 0; i < 3; i++) {
            // The dot whose turn it is is full size, the others shrink with their distance to it.
            float distance = Math.abs(phase - i - 0.5f);
            // Scale falls linearly and is clamped at 0.4. At phase 1.5, dot 1 has distance 0 and
            // scale 1, and dots 0 and 2 have distance 1, giving 0.33, which is raised to 0.4. At
            // phase 0, dot 0 has distance 0.5 and scale 0.67.
            float scale = Math.max(0.4f, 1f - distance / 1.5f);
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, maxRadius * scale, paint);
        }
    }
}
