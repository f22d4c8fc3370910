package com.midelia.zhwy.modules.clife.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A monitor trace that scrolls left: a wave while a value comes in, a flat line with a moving point
 * while none does. A subclass draws one frame at a time from {@link #mStartX}, two view widths long,
 * and scrolls itself; each time a whole width has scrolled past, the start moves on by a width.
 * After {@link #startToDrawCurve()} or {@link #stopToDrawCurve()} the next frame draws the change
 * from one shape to the other ({@link #mIsChange}), until its first width has scrolled past.
 */
public abstract class BaseMonitorView extends View {

    /** The measured width; one period of the trace is this wide. */
    protected int mMeasureWidth;
    /** Half the measured height: the trace's middle line. */
    protected int mHalfMeasureHeight;
    /** Half the width: the length of one arc of a wave, or one flat step. */
    protected int mRadius;
    /** Where the trace of this frame starts, a whole number of widths. */
    protected int mStartX;
    /** True while no value comes in: a flat line is drawn. */
    protected boolean mDrawLine = true;
    /** True while the change from one shape to the other is on screen. */
    protected boolean mIsChange;
    protected final Path mPath = new Path();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The moving point on the flat line. */
    protected final Path mPointPath = new Path();
    protected final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseMonitorView(Context context) {
        this(context, null);
    }

    public BaseMonitorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMonitorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        // Two dp, so the line is equally thick at any screen density.
        mPaint.setStrokeWidth(2 * density);
        mPaint.setColor(Color.WHITE);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasureWidth = getMeasuredWidth();
        mHalfMeasureHeight = getMeasuredHeight() / 2;
        // Integer halving: an odd width of 401 gives a radius of 200.
        mRadius = mMeasureWidth / 2;
    }

    /**
     * Moves the start of the trace on by whole widths once the scroll has passed them; the change
     * of shape is over once its first width has left the screen.
     */
    protected void refreshWidthStartX() {
        // Before the first measure the width is 0; adding 0 in the loop below would never get past
        // the scroll, so it would spin forever.
        if (mMeasureWidth <= 0) {
            return;
        }
        // A loop rather than an if, so a scroll of several widths in one step moves the start past
        // all of them. With width 400, start 0 and scroll 900, the start becomes 800.
        while (getScrollX() >= mStartX + mMeasureWidth) {
            mStartX += mMeasureWidth;
            mIsChange = false;
        }
    }

    /** Puts the moving point on the flat line, at the middle of what is on screen. */
    protected void drawMovePoint() {
        mPointPath.reset();
        float radius = 4 * getResources().getDisplayMetrics().density;
        // Drawing is in scrolled content coordinates; adding the scroll keeps the point in the
        // middle of the visible width.
        mPointPath.addCircle(getScrollX() + mMeasureWidth / 2f, mHalfMeasureHeight, radius, Path.Direction.CW);
    }

    /** A value comes in: the trace turns into its wave. */
    public void startToDrawCurve() {
        // Only a real switch starts a change; calling again in the same state just redraws.
        if (mDrawLine) {
            mDrawLine = false;
            mIsChange = true;
        }
        invalidate();
    }

    /** No value comes in: the trace turns into a flat line. */
    public void stopToDrawCurve() {
        if (!mDrawLine) {
            mDrawLine = true;
            mIsChange = true;
        }
        invalidate();
    }

    public boolean isDrawLine() {
        return mDrawLine;
    }
}
