package com.calsalio.h5.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * A screen of the H5 SDK: shows the layout its subclass names and lets it find its views.
 */
public abstract class H5BaseActivity extends Activity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout is set before initView so the subclass's view lookups find their views.
        setContentView(getLayoutId());
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();
}
