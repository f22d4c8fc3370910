/*
 * LinearLayout that fills itself with the scene_header_view layout. The one- and two-argument
 * constructors chain into the three-argument one. That constructor inflates the layout with
 * attachToRoot true, so its views become direct children of this view.
 */
package com.midelia.zhwy.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.midelia.zhwy.R;

public class CircleHeaderView extends LinearLayout {
    public CircleHeaderView(Context context) {
        this(context,null);
    }

    public CircleHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.scene_header_view,this,true);
    }

    /**
     * This constructor only calls super; the header layout is inflated only along the
     * three-argument path.
     */
    @TargetApi(21)
    public CircleHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
