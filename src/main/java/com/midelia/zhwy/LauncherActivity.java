package com.midelia.zhwy;

import android.os.Bundle;

import com.midelia.zhwy.modules.common.BaseActivity;

/**
 * The app's entry: shows the splash, then opens the login screen, or home when a login is stored.
 */
public class LauncherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
    }

    @Override
    public boolean isNeedLogin() {
        return false;
    }
}
