package com.midelia.zhwy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A number whose digits roll up to their value: each digit starts further down the 0-9 strip the
 * further right it stands (by the offset set with {@link #setPianyilian(int)} a place) and scrolls
 * to its digit once {@link #start()} is called. Text that is no number is shown as it is.
 */
public class RandomTextView extends View {
    private static final long FRAME_MS = 16;
    private static final int FRAMES = 30;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private int mPianyilian = 1;
    /**
     * Starts at FRAMES so nothing rolls until start() sets it to 0.
     */
    private int mFrame = FRAMES;

    public RandomTextView(Context context) {
        this(context, null);
    }

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        if (attrs != null) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
            // The XML textColor wins; white stays when it is absent.
            mPaint.setColor(a.getColor(0, 0xFFFFFFFF));
            a.recycle();
        }
    }

    public void setText(String text) {
        // A roll in progress keeps its frame, so new text carries on rolling from where the old
        // one was.
        mText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    /** Shows the number. */
    public void setText(int number) {
        setText(String.valueOf(number));
    }

    public String getText() {
        return mText;
    }

    /** How many places further each digit starts than the one on its left. */
    public void setPianyilian(int pianyilian) {
        // Negative offsets count as 0; with 0 every digit makes the same ten-place roll.
        mPianyilian = Math.max(0, pianyilian);
    }

    /** Rolls the digits up to the text. */
    public void start() {
        mFrame = 0;
        invalidate();
    }

    public boolean isRolling() {
        return mFrame < FRAMES;
    }

    /** The digit shown at this place of the text at the current frame. */
    char shownAt(int index) {
        char c = mText.charAt(index);
        if (!Character.isDigit(c) || mFrame >= FRAMES) {
            return c;
        }
        // Places still to roll. At index 2 with offset 1, travel is 12; at frame 15, left is 12 -
        // 12*15/30 = 6, so a 3 shows as 7. left is still 1 at frame 29; the true digit shows only
        // from frame 30, by the check above.
        int travel = 10 + index * mPianyilian;
        int left = travel - travel * mFrame / FRAMES;
        // The + 10 keeps the sum non-negative, since left % 10 may exceed the digit.
        return (char) ('0' + ((c - '0') - left % 10 + 10) % 10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Empty text is measured as "0" so the view keeps the width of one digit.
        int width = (int) Math.ceil(mPaint.measureText(mText.isEmpty() ? "0" : mText)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < mText.length(); i++) {
            shown.append(shownAt(i));
        }
        float baseline = getPaddingTop() - mPaint.getFontMetrics().ascent;
        canvas.drawText(shown.toString(), getPaddingLeft(), baseline, mPaint);
        // Each draw advances one frame, so a draw asked for by anything else also speeds the roll.
        // 30 frames 16 ms apart take at least about half a second.
        if (mFrame < FRAMES) {
            mFrame++;
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
