/*
 * Draws a scrolling breathing-style waveform. Each beat rises to a peak above the centre line,
 * returns to centre, dips slightly below it and then runs flat. In the other mode it draws a flat
 * centre line with a moving point. The mDrawLine and mIsChange flags from the base class choose
 * among the four path builders. onMeasure derives the segment widths from the measured width, and
 * every onDraw rebuilds mPath from mStartX, strokes it and then scrolls the view two pixels, which
 * makes the view redraw.
 */
package com.midelia.zhwy.modules.clife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.midelia.zhwy.modules.clife.base.BaseMonitorView;

public class BreathRateMonitorView extends BaseMonitorView implements IMonitorAction {
    /**
     * Width of the flat run on each side of a beat, one eighth of the measured width.
     */
    private int mLinePair;
    private int mFourPair;

    public BreathRateMonitorView(Context context) {
        super(context);
    }

    public BreathRateMonitorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BreathRateMonitorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mLinePair = mMeasureWidth / 8;
        // Width of each half of the rise. For example, width 800 gives mLinePair 100 and mFourPair
        // (400 - 200) / 4 = 50, so one beat spans 2*100 + 4*50 = 400, half the width.
        mFourPair = (mMeasureWidth / 2 - mLinePair * 2) / 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawView(canvas);
        scrollBy(2, 0);
    }

    /**
     * Appends four beats, each about half the measured width, so the path runs about twice the
     * width past mStartX. Integer halving of an odd mFourPair can shorten each beat by one pixel.
     */
    private void drawMultiLine(int drawX) {
        for (int i = 0; i < 4; i++) {
            drawX += mLinePair;
            mPath.lineTo(drawX, mHalfMeasureHeight);
            drawX += mFourPair;
            // Peak at a quarter of the height, because canvas y grows downward.
            mPath.lineTo(drawX, mHalfMeasureHeight / 2);
            drawX += mFourPair;
            mPath.lineTo(drawX, mHalfMeasureHeight);

            drawX += mFourPair / 2;
            // Small dip one eighth of the half height below the centre line.
            mPath.lineTo(drawX, mHalfMeasureHeight + mHalfMeasureHeight / 8);
            drawX += mFourPair / 2;
            mPath.lineTo(drawX, mHalfMeasureHeight);
            drawX += mLinePair + mFourPair;
            mPath.lineTo(drawX, mHalfMeasureHeight);
        }
    }

    /**
     * Clears mPath and restarts it at mStartX every frame. mDrawLine picks line or beat mode, and
     * mIsChange picks the transition builder whose order matches the mode being entered.
     */
    private void drawView(Canvas canvas) {
        refreshWidthStartX();
        mPath.reset();
        mPath.moveTo(mStartX, mHalfMeasureHeight);
        int drawX = mStartX;
        if (mDrawLine) {
            if (mIsChange) {
                drawMultiToSingle(drawX);
            } else {
                drawSingLine(drawX);
                drawMovePoint();
            }
        } else {
            if (mIsChange) {
                drawSingleToMutil(drawX);
            } else {
                drawMultiLine(drawX);
            }
        }
        canvas.drawPath(mPath, mPaint);
        // mPointPath is stroked in line mode even during a transition, when drawMovePoint was not
        // called this frame.
        if (mDrawLine) {
            canvas.drawPath(mPointPath, mPointPaint);
        }
    }

    /**
     * Flat centre line of four mRadius steps, 4*mRadius wide.
     */
    private void drawSingLine(int drawX) {
        for (int i = 0; i < 2; i++) {
            drawX += mRadius;
            mPath.lineTo(drawX, mHalfMeasureHeight);
            drawX += mRadius;
            mPath.lineTo(drawX, mHalfMeasureHeight);
        }
    }

    /**
     * Two flat mRadius steps lead and two beats follow, so the line gives way to the waveform.
     */
    private void drawSingleToMutil(int drawX) {
        drawX += mRadius;
        mPath.lineTo(drawX, mHalfMeasureHeight);
        drawX += mRadius;
        mPath.lineTo(drawX, mHalfMeasureHeight);

        for (int i = 0; i < 2; i++) {
            drawX += mLinePair;
            mPath.lineTo(drawX, mHalfMeasureHeight);
            drawX += mFourPair;
            mPath.lineTo(drawX, mHalfMeasureHeight / 2);
            drawX += mFourPair;
            mPath.lineTo(drawX, mHalfMeasureHeight);

            drawX += mFourPair / 2;
            mPath.lineTo(drawX, mHalfMeasureHeight + mHalfMeasureHeight / 8);
            drawX += mFourPair / 2;
            mPath.lineTo(drawX, mHalfMeasureHeight);
            drawX += mLinePair + mFourPair;
            mPath.lineTo(drawX, mHalfMeasureHeight);
        }
    }

    /**
     * Two beats lead and two flat mRadius steps trail, mirroring drawSingleToMutil.
     */
    private void drawMultiToSingle(int drawX) {
        for (int i = 0; i < 2; i++) {

            drawX += mLinePair;
            mPath.lineTo(drawX, mHalfMeasureHeight);
            drawX += mFourPair;
            mPath.lineTo(drawX, mHalfMeasureHeight / 2);
            drawX += mFourPair;
            mPath.lineTo(drawX, mHalfMeasureHeight);

            drawX += mFourPair / 2;
            mPath.lineTo(drawX, mHalfMeasureHeight + mHalfMeasureHeight / 8);
            drawX += mFourPair / 2;
            mPath.lineTo(drawX, mHalfMeasureHeight);
            drawX += mLinePair + mFourPair;
            mPath.lineTo(drawX, mHalfMeasureHeight);
        }
        drawX += mRadius;
        mPath.lineTo(drawX, mHalfMeasureHeight);
        drawX += mRadius;
        mPath.lineTo(drawX, mHalfMeasureHeight);
    }
}
