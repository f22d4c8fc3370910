/*
 * Adds a temperature display and up and down buttons that step one degree from the last confirmed
 * temperature. Each step is range-checked and then sent with the learned "on" command, so the
 * shown value and isOn change only when the box confirms.
 */
package com.midelia.zhwy.modules.control.homerealestate;

import android.widget.TextView;

import com.midelia.zhwy.R;

/**
 * An air conditioner: on, off, and the temperature up or down a degree (16 to 30), which turns it on.
 */
public class AirConditionerDetailsPageAct extends DeviceDetailsPageAct {
    static final int MIN_TEMPERATURE = 16;
    static final int MAX_TEMPERATURE = 30;

    @Override
    protected void initButtons() {
        show(R.id.dd_temperature);
        show(R.id.dd_up);
        show(R.id.dd_down);
        findViewById(R.id.dd_up).setOnClickListener(v -> setTemperature(mTemperature + 1));
        findViewById(R.id.dd_down).setOnClickListener(v -> setTemperature(mTemperature - 1));
    }

    private void setTemperature(int temperature) {
        // Example: at 30, up asks for 31, which fails this check and only shows the range toast;
        // nothing is sent.
        if (temperature < MIN_TEMPERATURE || temperature > MAX_TEMPERATURE) {
            showToast("温度范围" + MIN_TEMPERATURE + "-" + MAX_TEMPERATURE + "℃");
            return;
        }
        send(command("1"), true, temperature);
    }

    @Override
    protected boolean isAirCondition() {
        return true;
    }

    @Override
    protected void showState() {
        // The on/off text is set first, then the temperature text is refreshed.
        super.showState();
        ((TextView) findViewById(R.id.dd_temperature)).setText(mTemperature + "℃");
    }
}
