/*
 * Reserves an eye area on the right by widening the right padding, draws the eye there in onDraw,
 * and toggles visibility when a touch lifts inside that area. The shown flag drives both the
 * transformation method and whether the eye is drawn filled or outlined.
 */
package com.midelia.zhwy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A password field with an eye at its right end: a tap on the eye shows or hides the password.
 */
public class HidePwdEditText extends AppCompatEditText {
    private boolean mShown;
    private final Paint mEye = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mEyeSize;

    public HidePwdEditText(Context context) {
        this(context, null);
    }

    public HidePwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public HidePwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEyeSize = (int) (24 * getResources().getDisplayMetrics().density);
        // Adds the eye's width to whatever right padding the style gave, so text never runs under
        // the eye; a later setPadding call would replace this.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + mEyeSize, getPaddingBottom());
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public boolean isPasswordShown() {
        return mShown;
    }

    public void setPasswordShown(boolean shown) {
        mShown = shown;
        setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Puts the cursor at the end of the text after the switch; null text gives position 0.
        setSelection(getText() == null ? 0 : getText().length());
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lifting touch inside the whole right padding toggles the password, including
        // any padding that came from the style; the DOWN and MOVE events before it still go to the
        // EditText.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= getWidth() - getPaddingRight()) {
            setPasswordShown(!mShown);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Adding getScrollX keeps the eye in place while the text scrolls. The centre lies a
        // quarter of the eye size into the strip; at density 2, mEyeSize is 48, so the centre is
        // 12 px in with radius 12, covering the strip's first 24 px.
        float cx = getScrollX() + getWidth() - getPaddingRight() + mEyeSize / 2f - mEyeSize / 4f;
        float cy = getHeight() / 2f;
        mEye.setStyle(mShown ? Paint.Style.FILL : Paint.Style.STROKE);
        mEye.setStrokeWidth(mEyeSize / 10f);
        mEye.setColor(0xFF757575);
        canvas.drawCircle(cx, cy, mEyeSize / 4f, mEye);
    }
}
