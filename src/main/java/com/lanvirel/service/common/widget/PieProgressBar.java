/*
 * Keeps a percent clamped to 0..100, mirrors it as whole-number text in an optional TextView, and
 * redraws a slice over a gray disc that fills the view.
 */
package com.lanvirel.service.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A round progress bar drawn as a pie slice; shows its percent in an attached text view too.
 */
public class PieProgressBar extends View {
    private float percent;
    private TextView percentView;
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieProgressBar(Context context) {
        this(context, null);
    }

    public PieProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(0xFFDDDDDD);
        piePaint.setColor(0xFF32BAC0);
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        // Clamping keeps the sweep within one turn: 150 becomes 100 and -5 becomes 0.
        this.percent = Math.max(0, Math.min(100, percent));
        if (percentView != null) {
            // The cast truncates, so 42.7 shows as "42%".
            percentView.setText((int) this.percent + "%");
        }
        invalidate();
    }

    public void setPercentView(TextView view) {
        percentView = view;
        // Re-applies the current percent so the new view shows it at once.
        setPercent(percent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        oval.set(0, 0, getWidth(), getHeight());
        canvas.drawOval(oval, backPaint);
        // Starts at the top (-90 degrees) and sweeps clockwise; 25 percent sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360 * percent / 100f, true, piePaint);
    }
}
