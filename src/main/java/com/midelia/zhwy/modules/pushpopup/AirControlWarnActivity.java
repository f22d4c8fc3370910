package com.midelia.zhwy.modules.pushpopup;

import com.midelia.zhwy.R;

/**
 * A warning of an air conditioner.
 */
public class AirControlWarnActivity extends PageWarningActivity {

    /**
     * Only the title differs; the text, page link and buttons come from PageWarningActivity.
     */
    @Override
    protected int titleRes() {
        return R.string.push_air_control_warning;
    }
}
