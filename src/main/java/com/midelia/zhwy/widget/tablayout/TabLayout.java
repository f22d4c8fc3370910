package com.midelia.zhwy.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab strip: the design library's TabLayout under the name the screens use.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    /**
     * Used by the layout inflater when the strip is declared in XML; all three only forward to the
     * design library.
     */
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
