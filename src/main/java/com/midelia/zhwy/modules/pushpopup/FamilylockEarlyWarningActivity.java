package com.midelia.zhwy.modules.pushpopup;

import com.midelia.zhwy.R;

/**
 * A warning of the family's fingerprint lock.
 */
public class FamilylockEarlyWarningActivity extends PageWarningActivity {

    /**
     * Only the title differs; the text, page link and buttons come from PageWarningActivity.
     */
    @Override
    protected int titleRes() {
        return R.string.push_familylock_warning;
    }
}
