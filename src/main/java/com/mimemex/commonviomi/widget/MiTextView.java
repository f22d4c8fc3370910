/*
 * Behaves exactly as TextView; its constructors only pass through, so it can be created in code or
 * inflated from layout XML.
 */
package com.mimemex.commonviomi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view of the device library's screens.
 */
public class MiTextView extends TextView {

    public MiTextView(Context context) {
        super(context);
    }

    public MiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
