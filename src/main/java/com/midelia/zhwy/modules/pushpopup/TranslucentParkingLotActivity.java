package com.midelia.zhwy.modules.pushpopup;

import android.app.Dialog;
import android.text.TextUtils;

import com.midelia.zhwy.modules.pushpopup.base.BasePushPopupActivity;
import com.midelia.zhwy.widget.CarGuardDialog;

/**
 * Asks the user to move the car of the pushed licence number ("NLICENSE").
 */
public class TranslucentParkingLotActivity extends BasePushPopupActivity {

    @Override
    protected Dialog createDialog() {
        // The licence number is shown as it arrives; an empty one builds no dialog.
        String license = getIntent().getStringExtra("NLICENSE");
        if (TextUtils.isEmpty(license)) {
            return null;
        }
        CarGuardDialog dialog = new CarGuardDialog(this, license, 0);
        // Neither button does anything here beyond what the dialog itself does on a press.
        dialog.setButtonCallback(new CarGuardDialog.PressCallback() {
            @Override
            public void onPressIgnore() {
            }

            @Override
            public void onPressOpen() {
            }
        });
        return dialog;
    }
}
