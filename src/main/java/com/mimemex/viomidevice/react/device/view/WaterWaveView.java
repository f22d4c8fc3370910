/*
 * Draws an animated, filled water wave whose surface sits at a set fraction of the view's height.
 * On the first draw, onDraw caches the size and lays out four points half a width apart that
 * alternate between two heights. While started, a Handler calls rTick01 about every 16 ms to slide
 * the points left and move the leftmost one to the right, and drawLine01 turns them into a filled
 * area plus an outline. startWave and stop switch the loop on and off, and setWave clears the
 * cached geometry so the next draw rebuilds it.
 */
package com.mimemex.viomidevice.react.device.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class WaterWaveView extends View {

    private static final byte MSG_REFRESH = 1;
    private boolean mStarted = false;

    private int mWidth;
    private int mHeight;
    private float mFHeight;
    private float mTop;

    private int mAlpha = 255;
    private int mColor = 0xFF7A98B3;

    // 振幅
    private float mAmplitude = 6f;
    // 水位
    private float mWateLevel = 0.5F;
    // 波速
    private long mSpeed = 15;


    private final Paint mPaint = new Paint(); // 正面的遮罩画笔
    private final Paint mPaintL = new Paint();

    /**
     * Wave points, changed in place by rTick01; the list is empty until the first draw or after
     * setWave, and rTick01 and drawLine01 do nothing while it is empty.
     */
    private ArrayList<CPoint> mPointList01 = new ArrayList<CPoint>(40);

    private Handler mHandler;

    /**
     * The handler checks this first, so a refresh that arrives after stop ends without redrawing
     * or rescheduling.
     */
    private boolean mStop = false;


    public WaterWaveView(Context context) {
        super(context);
        init(context);
    }

    public WaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 开始水波
     *
     */
    public void startWave() {
        // The guard keeps repeated calls from starting a second self-rescheduling loop, which
        // would shift the points twice per frame and double the wave speed.
        if (!mStarted) {
            mStop = false;
            mStarted = true;
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_REFRESH);
            }
        }
    }

    private void init(Context context) {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);


        mPaintL.setStrokeWidth(2.6f);
        mPaintL.setAntiAlias(true);
        mPaintL.setStyle(Paint.Style.STROKE);

        // Created with the no-argument constructor, so messages run on the looper of the thread
        // that built the view.
        mHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (mStop) {
                    return;
                }

                switch (msg.what) {
                    case MSG_REFRESH:
                        // 推动波浪
                        rTick01();
                        invalidate();
                        if (mStarted && mHandler != null) {
                            // Reschedules itself about every 16 ms for as long as mStarted stays
                            // true.
                            mHandler.sendEmptyMessageDelayed(MSG_REFRESH, 16);
                        }
                        break;
                    default:
                        break;
                }

            }
        };
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touches unconsumed so they pass on to other views.
        return false;
    }

    private void initPoint() {
        CPoint dataPoint;
        for (int i = 0; i < 4; i++) {
            dataPoint = new CPoint();
            // With width 400 the points sit at x = 0, 200, 400 and 600, reaching half a width past
            // the right edge so the wave still covers the view as it slides left.
            dataPoint.x = mWidth * i / 2;
            // Even indexes get mTop and odd ones mFHeight, so neighbouring points alternate
            // between the two heights.
            dataPoint.y = i % 2 == 0 ? mTop : mFHeight;
            mPointList01.add(dataPoint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 如果未初始化控件大小
        if (mWidth == 0 || mHeight == 0) {
            // Geometry is computed only on a draw where a cached size is zero; setWave forces a
            // rebuild by zeroing mWidth. Example: height 200, level 0.5 and amplitude 6 give
            // mFHeight 100 and mTop 105.
            mWidth = getWidth(); // 控件的宽、高
            mHeight = getHeight();
            mFHeight = mHeight * (1- mWateLevel); // 依据进度算Y点坐标
            mTop = mFHeight + mAmplitude - 1F;

            initPoint(); //初始化两条线的点
        }

        drawLine01(canvas);
    }

    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    /**
     * 设置水波浪的水位、速度、振幅、透明度
     *
     * @param waterLevel
     * @param speed
     * @param amplitued
     * @param alpha
     */
    public void setWave(float waterLevel, long speed, float amplitued, float alpha) {
        mAmplitude = amplitued;
        mWateLevel = waterLevel;
        mSpeed = speed;
        // alpha is a 0 to 1 fraction; 0.5 becomes 127 after the int cast.
        mAlpha = (int)(255 * alpha);
        // 重新计算波浪的点
        mPointList01.clear();
        // Zeroing the width makes the next onDraw recompute the heights and rebuild the points
        // from the new level and amplitude.
        mWidth = 0;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Forces software rendering for this view, which is the canvas drawLine01 clips on.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    public void rTick01() {
        if (mPointList01.size() != 0) {
            for (int i = 0; i < mPointList01.size(); i++) {
                CPoint p = mPointList01.get(i);
                // Each tick moves every point left by mSpeed pixels.
                p.x = p.x - mSpeed;
            }
            // 移除第一个点，并且把第一个点放至最后，改变y值
            if (mPointList01.get(0).x <= mWidth * -1 / 2) {
                // When the first point is half a width off-screen, each point takes its
                // successor's coordinates, and the last moves half a width right with its height
                // flipped. Example with width 400 and speed 15: after 14 ticks the points are at
                // -210, -10, 190 and 390, and they become -10, 190, 390 and 590, with the
                // alternation kept.
                for (int i = 0; i < mPointList01.size() - 1; i++) {
                    CPoint p1 = mPointList01.get(i);
                    CPoint p2 = mPointList01.get(i + 1);
                    p1.x = p2.x;
                    p1.y = p2.y;
                }
                CPoint p = mPointList01.get(mPointList01.size() - 1);
                p.x = p.x + mWidth / 2;
                // Exact float comparison works here because y is only ever assigned mTop or
                // mFHeight.
                if (p.y == mTop) {
                    p.y = mFHeight;
                } else {
                    p.y = mTop;
                }
            }
        }
    }

    private void drawLine01(Canvas canvas) {
        if (mPointList01.size() != 0) {
            Path cirPath = new Path();
            Path lPath = new Path();
            lPath.moveTo(mPointList01.get(0).x, mPointList01.get(0).y);
            for (int i = 0; i < mPointList01.size() - 1; i++) {
                // Each pair of neighbours adds its own closed piece: the curve, then straight down
                // to the bottom edge and back. Together the pieces make the area under the wave.
                cirPath.moveTo(mPointList01.get(i).x, mPointList01.get(i).y);
                // 控制点是相邻两个点的中间
                float wt = (mPointList01.get(i).x + mPointList01.get(i + 1).x) / 2;
                // 三阶贝塞尔路径
                cirPath.cubicTo(wt, mPointList01.get(i).y, wt, mPointList01.get(i + 1).y,
                        mPointList01.get(i + 1).x, mPointList01.get(i + 1).y);
                // The outline follows the same curves 1 px higher as one continuous path, unlike
                // cirPath, which restarts at each point.
                lPath.cubicTo(wt, mPointList01.get(i).y - 1,
                        wt, mPointList01.get(i + 1).y - 1,
                        mPointList01.get(i + 1).x, mPointList01.get(i + 1).y - 1);
                cirPath.lineTo(mPointList01.get(i+1).x, mHeight); // 下面一条线
                cirPath.lineTo(mPointList01.get(i).x, mHeight);
                cirPath.lineTo(mPointList01.get(i).x, mPointList01.get(i).y); // 封闭起来
            }
            cirPath.close(); //封闭，填充波浪下侧区域

            canvas.save();
            mPaint.setColor(mColor);
            mPaint.setAlpha(mAlpha);
            // Clipping and then calling drawPaint colours only the area under the wave; save and
            // restore keep the clip off the outline drawn next.
            canvas.clipPath(cirPath, Region.Op.INTERSECT);//裁剪出波浪下侧区域
            canvas.drawPaint(mPaint);
            canvas.restore();

            mPaintL.setColor(mColor);
            mPaintL.setAlpha(mAlpha);
            canvas.drawPath(lPath, mPaintL);
        }
    }

    public void stop() {
        // Drops the queued refresh and clears mStarted so that startWave can begin a new loop
        // later.
        mHandler.removeMessages(MSG_REFRESH);
        mStop = true;
        mStarted = false;
    }


    /**
     * Mutable point; rTick01 edits existing instances rather than replacing them.
     */
    class CPoint {
        public float x;
        public float y;
    }
}
