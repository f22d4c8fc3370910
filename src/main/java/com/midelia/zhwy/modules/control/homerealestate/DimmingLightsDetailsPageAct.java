package com.midelia.zhwy.modules.control.homerealestate;

/**
 * A dimmable light: on and off.
 */
public class DimmingLightsDetailsPageAct extends DeviceDetailsPageAct {
    /**
     * Only on and off; no extra buttons are shown.
     */
    @Override
    protected void initButtons() {
    }
}
