/*
 * Only relabels the shared on and off buttons; they still send the learned "1" and "0" commands.
 */
package com.midelia.zhwy.modules.control.homerealestate;

import android.widget.Button;

import com.midelia.zhwy.R;

/**
 * A curtain: open (on) and close (off).
 */
public class CurtainDeviceDetailsPageAct extends DeviceDetailsPageAct {
    @Override
    protected void initButtons() {
        ((Button) findViewById(R.id.dd_on)).setText("打开窗帘");
        ((Button) findViewById(R.id.dd_off)).setText("关闭窗帘");
    }
}
