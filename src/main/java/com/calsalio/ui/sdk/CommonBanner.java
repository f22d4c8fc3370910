/*
 * Banner view: a FrameLayout that inflates a ViewPager and a page indicator and keeps the two in
 * step. Each of the three constructors stores the context and builds the children, and setAdapter
 * then connects the pager and the indicator.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class CommonBanner extends FrameLayout {
    private View rootView;
    private Context mContext;
    private ViewPager viewPager;
    private ViewPagerIndicator viewPagerIndicator;

    public CommonBanner(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CommonBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CommonBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // No parent is passed, so the layout root's own XML layout attributes are dropped; addView
        // then applies FrameLayout's default parameters.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.common_banner, null, false);
        addView(rootView);
        viewPager = (ViewPager) rootView.findViewById(R.id.common_banner_viewpager);
        viewPagerIndicator = (ViewPagerIndicator) rootView.findViewById(R.id.common_banner_indicator);
    }

    public void setAdapter(PagerAdapter adapter) {
        // The indicator is linked only for a non-null adapter; passing null clears the pager but
        // leaves the indicator as it was.
        viewPager.setAdapter(adapter);
        if (adapter != null) {
            viewPagerIndicator.setUpViewPager(viewPager);
        }
    }

    /**
     * true shows the indicator; false uses GONE, so it also gives up its space.
     */
    public void setViewPagerIndicatorv(boolean visibility) {
        viewPagerIndicator.setVisibility(visibility ? VISIBLE : GONE);
    }
}
