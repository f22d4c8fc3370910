/*
 * Shows a door-lock security alarm from the upper-case "CONTENT" extra in a FingerprintLockDialog.
 * Both callbacks are empty, so a press does only what the dialog itself does, and the dismissal
 * then closes the screen through the base activity.
 */
package com.midelia.zhwy.modules.pushpopup;

import android.app.Dialog;
import android.text.TextUtils;

import com.midelia.zhwy.modules.pushpopup.base.BasePushPopupActivity;
import com.midelia.zhwy.widget.FingerprintLockDialog;

/**
 * The security alarm of a door lock ("CONTENT").
 */
public class FingerprintLockActivity extends BasePushPopupActivity {

    @Override
    protected Dialog createDialog() {
        String content = getIntent().getStringExtra("CONTENT");
        // Without content there is nothing to show; returning null makes the base activity finish
        // at once.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        FingerprintLockDialog dialog = new FingerprintLockDialog(this, 0, content);
        dialog.setButtonCallback(new FingerprintLockDialog.PressCallback() {
            @Override
            public void onPressCancel() {
            }

            @Override
            public void onPressDelay() {
            }
        });
        return dialog;
    }
}
