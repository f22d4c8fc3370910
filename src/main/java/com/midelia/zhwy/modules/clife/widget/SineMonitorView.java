/*
 * Draws a scrolling wave made of quadratic Bézier arches that join centre-line points one mRadius
 * apart. In the other mode it draws a flat centre line with a moving point. mDrawLine selects the
 * mode, and mIsChange selects a half-curve, half-line transition. Each onDraw rebuilds mPath from
 * mStartX, strokes it and scrolls the view two pixels. Unlike the other monitor views, it does not
 * call super.onDraw.
 */
package com.midelia.zhwy.modules.clife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.midelia.zhwy.modules.clife.base.BaseMonitorView;

public class SineMonitorView extends BaseMonitorView implements IMonitorAction {

    public SineMonitorView(Context context) {
        super(context);
    }

    public SineMonitorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SineMonitorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawView(canvas);
        scrollBy(2, 0);
    }

    private void drawView(Canvas canvas) {
        refreshWidthStartX();
        mPath.reset();
        int xToDraw =mStartX;
        mPath.moveTo(mStartX, mHalfMeasureHeight);

        // In line mode the moving point is added only when no transition is in progress.
        if (mDrawLine) {
            if(mIsChange){
                drawCurveToLine(xToDraw);
            }else {
                drawSingleLine(xToDraw);
                drawMovePoint();
            }
        } else {
            if (mIsChange) {
                drawLineToCurve(xToDraw);
            } else {
                drawSineCurve(xToDraw);//画正弦曲线
            }
        }

        canvas.drawPath(mPath, mPaint);
        if (mDrawLine) {
            //画动态点
            canvas.drawPath(mPointPath, mPointPaint);
        }
    }

    /**
     * 画正弦曲线
     * @param xToDraw
     */

    private void drawSineCurve(int xToDraw){

        // Four arches of mRadius each span 4*mRadius, the same width as drawSingleLine.
        for (int i = 0; i < 4; i++) {
            // Control x is the midpoint of the arch, rounded up for an odd mRadius.
            int controlX = xToDraw + mRadius - mRadius / 2;
            // The control point goes to the bottom edge only when the arch ends on a multiple of
            // mMeasureWidth, and to the top edge otherwise. For example, with width 800, mRadius
            // 200 and xToDraw 600, the arch ends at 800, so it bulges downward.
            int controlY= (xToDraw + mRadius) % mMeasureWidth==0? mHalfMeasureHeight * 2:0;
            xToDraw += mRadius;
            mPath.quadTo(controlX, controlY, xToDraw, mHalfMeasureHeight);
        }

    }

    /**
     * 画直线
     * @param xToDraw
     */
    private void drawSingleLine(int xToDraw){
        // Four flat mRadius steps along the centre line.
        for (int i = 0; i < 2; i++) {
            xToDraw += mRadius;
            mPath.lineTo(xToDraw, mHalfMeasureHeight);
            xToDraw += mRadius;
            mPath.lineTo(xToDraw, mHalfMeasureHeight);
        }
    }

    /**
     * 曲线到直线
     *
     * @param xToDraw
     */
    public void drawCurveToLine(int xToDraw) {


        // Two arches lead and two flat steps trail, 4*mRadius in total like the steady modes.
        for (int i = 0; i < 2; i++) {
            int controlX=xToDraw + mRadius - mRadius / 2;
            int controlY= (xToDraw + mRadius) % mMeasureWidth==0? mHalfMeasureHeight * 2:0;
            xToDraw += mRadius;
            mPath.quadTo(controlX, controlY, xToDraw, mHalfMeasureHeight);
        }

        xToDraw += mRadius;
        mPath.lineTo(xToDraw, mHalfMeasureHeight);
        xToDraw += mRadius;
        mPath.lineTo(xToDraw, mHalfMeasureHeight);
    }

    /**
     * 直线到曲线
     *
     * @param xToDraw
     */
    public void drawLineToCurve(int xToDraw) {

        // Two flat steps lead and two arches follow, mirroring drawCurveToLine.
        for (int i = 0; i < 2; i++) {
            xToDraw += mRadius;
            mPath.lineTo(xToDraw, mHalfMeasureHeight);
        }

        for (int i = 0; i < 2; i++) {
            int controlX=xToDraw + mRadius - mRadius / 2;
            int controlY= (xToDraw + mRadius) % mMeasureWidth==0? mHalfMeasureHeight * 2:0;
            xToDraw += mRadius;
            mPath.quadTo(controlX, controlY, xToDraw, mHalfMeasureHeight);
        }
    }
}
