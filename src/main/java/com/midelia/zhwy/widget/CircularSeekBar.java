/*
 * Keeps one progress value in 0..mMax, changed by setProgress or by touches mapped to an angle,
 * and draws it as an arc over a full track ring with a thumb at the arc's end. Every change goes
 * through changeProgress, which clamps the value, skips it if unchanged and then notifies the
 * listener, with fromUser telling a touch from code. Touch tracking reports a start on ACTION_DOWN
 * and a stop on UP or CANCEL.
 */
package com.midelia.zhwy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round seek bar: the progress (0 to the maximum) runs clockwise from the top, and the user sets it
 * by touching or dragging along the ring.
 */
public class CircularSeekBar extends View {

    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser);

        void onStopTrackingTouch(CircularSeekBar seekBar);

        void onStartTrackingTouch(CircularSeekBar seekBar);
    }

    private final Paint mTrack = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    /**
     * Once set through setMax it is never below 1, so the division in onDraw and the scaling in
     * progressAt stay finite.
     */
    private int mMax = 100;
    private int mProgress;
    private OnCircularSeekBarChangeListener mListener;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 10 * getResources().getDisplayMetrics().density;
        mTrack.setStyle(Paint.Style.STROKE);
        mTrack.setStrokeWidth(width);
        mTrack.setColor(0x44FFFFFF);
        mArc.setStyle(Paint.Style.STROKE);
        mArc.setStrokeWidth(width);
        mArc.setColor(0xFFFFCA28);
        mThumb.setColor(0xFFFFFFFF);
    }

    public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener listener) {
        mListener = listener;
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        // Re-clamps the current progress to the new maximum. Example: progress 80 followed by
        // setMax(50) becomes 50, and the listener hears it with fromUser false.
        mMax = Math.max(1, max);
        setProgress(mProgress);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        changeProgress(progress, false);
    }

    private void changeProgress(int progress, boolean fromUser) {
        int value = Math.max(0, Math.min(mMax, progress));
        // Equal values are dropped, so a drag that stays on the same step causes neither a redraw
        // nor a listener call.
        if (value != mProgress) {
            mProgress = value;
            invalidate();
            if (mListener != null) {
                mListener.onProgressChanged(this, value, fromUser);
            }
        }
    }

    /** The progress at a point of the view: its angle clockwise from the top. */
    int progressAt(float x, float y) {
        // atan2 gets the x offset first and the upward y offset second, so 0 degrees is straight
        // up and angles grow clockwise.
        double angle = Math.toDegrees(Math.atan2(x - getWidth() / 2f, getHeight() / 2f - y));
        if (angle < 0) {
            angle += 360;
        }
        // Example with mMax 100: a touch straight left of the centre gives -90, shifted to 270, so
        // 270/360*100 = 75; an angle of 359 just left of the top rounds to 100, the maximum.
        return (int) Math.round(angle / 360 * mMax);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                changeProgress(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                changeProgress(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by a full stroke width, which leaves room for the thumb circle, whose
        // radius equals that width.
        float inset = mTrack.getStrokeWidth();
        mBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mBounds, 0, 360, false, mTrack);
        // Example: progress 25 of 100 sweeps 90 degrees, from -90 (the top) to 0 (three o'clock).
        float sweep = 360f * mProgress / mMax;
        canvas.drawArc(mBounds, -90, sweep, false, mArc);
        // Canvas angles start at three o'clock, so subtracting 90 places the thumb at the end of
        // the sweep; its centre is the view centre offset by half the oval's width.
        double rad = Math.toRadians(sweep - 90);
        float r = mBounds.width() / 2;
        canvas.drawCircle((float) (getWidth() / 2f + r * Math.cos(rad)), (float) (getHeight() / 2f + r * Math.sin(rad)), inset, mThumb);
    }
}
