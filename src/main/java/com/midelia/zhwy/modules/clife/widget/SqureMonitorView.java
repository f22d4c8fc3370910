/*
 * Draws a scrolling square wave, or a flat centre line with a moving point, chosen by mDrawLine.
 * mIsChange gives a transition with one pulse and two flat steps. onMeasure sizes the pulse parts
 * from the measured width, and each onDraw rebuilds mPath from mStartX, strokes it and scrolls the
 * view two pixels.
 */
package com.midelia.zhwy.modules.clife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.midelia.zhwy.modules.clife.base.BaseMonitorView;

public class SqureMonitorView extends BaseMonitorView implements IMonitorAction {
    /**
     * Flat lead-in and lead-out of a pulse, one eighth of the width.
     */
    private int mEightPoint;
    /**
     * Length of the pulse top, three quarters of the width. For example, width 800 gives 100 and
     * 600, so one pulse spans 100 + 600 + 100 = 800, the full width.
     */
    private int mSixPoint;


    public SqureMonitorView(Context context) {
        super(context);
    }

    public SqureMonitorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SqureMonitorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mEightPoint = mMeasureWidth / 8;
        mSixPoint = mMeasureWidth - mMeasureWidth / 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas);
        scrollBy(2, 0);
    }

    /**
     * 画方波
     *
     * @param canvas
     */
    private void drawLine(Canvas canvas) {
        refreshWidthStartX();
        mPath.reset();
        int drawToX = mStartX;
        mPath.moveTo(drawToX, mHalfMeasureHeight);
        // mDrawLine chooses line or square mode, and mIsChange chooses the mixed path whose order
        // matches the mode being entered.
        if (mDrawLine) {
            if (mIsChange) {
                drawSqureToLine(drawToX);
            } else {
                drawSingleLine(drawToX);
                drawMovePoint();
            }
        } else {
            if (mIsChange) {
                drawLineToSqure(drawToX);
            } else {
                drawSqure(drawToX);
            }
        }
        canvas.drawPath(mPath, mPaint);
        if (mDrawLine) {
            canvas.drawPath(mPointPath, mPointPaint);
        }
    }

    /**
     * 直线到方波
     */
    private void drawLineToSqure(int drawToX) {
        for (int i = 0; i < 2; i++) {//先画两条直线
            drawToX += mRadius;
            mPath.lineTo(drawToX, mHalfMeasureHeight);
        }

        // A single full-width pulse follows the two flat steps, so the path covers 2*mRadius plus
        // the width.
        drawToX += mEightPoint;
        mPath.lineTo(drawToX, mHalfMeasureHeight);
        // Vertical rise to the pulse top at a quarter of the height, because canvas y grows
        // downward.
        mPath.lineTo(drawToX, mHalfMeasureHeight / 2);

        drawToX += mSixPoint;
        mPath.lineTo(drawToX, mHalfMeasureHeight / 2);
        mPath.lineTo(drawToX, mHalfMeasureHeight);

        drawToX += mEightPoint;
        mPath.lineTo(drawToX, mHalfMeasureHeight);
    }

    /**
     * 画方波
     *
     * @param drawToX
     */
    private void drawSqure(int drawToX) {
        // Two full-width pulses, so the path spans twice mMeasureWidth past mStartX.
        for (int i = 0; i < 2; i++) {
            drawToX += mEightPoint;
            mPath.lineTo(drawToX, mHalfMeasureHeight);
            mPath.lineTo(drawToX, mHalfMeasureHeight / 2);

            drawToX += mSixPoint;
            mPath.lineTo(drawToX, mHalfMeasureHeight / 2);
            mPath.lineTo(drawToX, mHalfMeasureHeight);

            drawToX += mEightPoint;
            mPath.lineTo(drawToX, mHalfMeasureHeight);
        }
    }

    /**
     * 画直线
     *
     * @param drawToX
     */
    private void drawSingleLine(int drawToX) {
        // Four flat mRadius steps along the centre line.
        for (int i = 0; i < 4; i++) {
            drawToX += mRadius;
            mPath.lineTo(drawToX, mHalfMeasureHeight);
        }
    }

    /**
     * 方波到直线
     */
    private void drawSqureToLine(int drawToX) {

        drawToX += mEightPoint;
        mPath.lineTo(drawToX, mHalfMeasureHeight);
        mPath.lineTo(drawToX, mHalfMeasureHeight / 2);

        drawToX += mSixPoint;
        mPath.lineTo(drawToX, mHalfMeasureHeight / 2);
        mPath.lineTo(drawToX, mHalfMeasureHeight);

        drawToX += mEightPoint;
        mPath.lineTo(drawToX, mHalfMeasureHeight);
        // Two flat mRadius steps trail the single pulse, mirroring drawLineToSqure.
        for (int i = 0; i < 2; i++) {
            drawToX += mRadius;
            mPath.lineTo(drawToX, mHalfMeasureHeight);
        }
    }
}
