/*
 * Shows a fixed help screen for a camera that has gone offline. It supplies the layout id, binds
 * its toolbar views after super.onCreate, sets the title and returns true from canBack. It extends
 * the non-MVP ToolbarActivity, so unlike the settings screen it supplies no presenter.
 */
package com.midelia.zhwy.modules.videomonitor.ez;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.ToolbarActivity;

/**
 * 设备离线帮助
 */
public class CameradisconnectHelpAct extends ToolbarActivity {
    @Bind(R.id.v_barpadding)
    TextView mVBarpadding;
    @Bind(R.id.tv_title)
    TextSwitcher mTvTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_cameraoffline_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("设备离线帮助");
    }

    @Override
    public boolean canBack() {
        return true;
    }
}
