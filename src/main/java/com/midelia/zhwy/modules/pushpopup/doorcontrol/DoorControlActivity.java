package com.midelia.zhwy.modules.pushpopup.doorcontrol;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;

import com.midelia.lib.bell.DoorGuardDialog;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.modules.pushpopup.base.BasePushPopupActivity;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.util.Toasts;
import com.midelia.zhwy.vo.LoginUserExtVo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A visitor rang at the door guard ("DEV_ID"): the bell rings until the user ignores it or opens
 * the door, which asks the server to open that guard for the user's house.
 */
public class DoorControlActivity extends BasePushPopupActivity {
    private static final String TAG = "DoorControlActivity";
    /** Opening type of a door opened from a bell call. */
    static final String OPEN_TYPE_BELL = "4";

    @Override
    protected Dialog createDialog() {
        final String guardDeviceId = getIntent().getStringExtra("DEV_ID");
        // Without a guard id there is no door to open, so no dialog is built and the screen
        // closes.
        if (TextUtils.isEmpty(guardDeviceId)) {
            return null;
        }
        DoorGuardDialog dialog = new DoorGuardDialog(this, 0);
        dialog.setButtonCallback(new DoorGuardDialog.PressCallback() {
            @Override
            public void onPressIgnore() {
            }

            @Override
            public void onPressOpen() {
                // Uses the guard id read from the intent when the dialog was built.
                openDoor(guardDeviceId);
            }
        });
        return dialog;
    }

    private void openDoor(String guardDeviceId) {
        // The user id and household type are read from stored preferences at the moment of the
        // press.
        LoginUserExtVo info = PreferencesProvider.getUserInfo();
        // The request runs on the io scheduler and its toast on the main thread. The subscription
        // is not kept, so the toast can still appear after this screen has closed.
        SelrorelFactory.getPropertySingleton()
                .openDoor(guardDeviceId, info.getId(), info.getHouseholdType(), OPEN_TYPE_BELL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> Toasts.showShort(value.isSuccess() ? "开门成功" : "开门失败：" + value.getDesc()),
                        err -> {
                            // Network or parse errors give a plain failure toast; a reply that
                            // says failure adds the server's description.
                            Log.e(TAG, "openDoor", err);
                            Toasts.showShort("开门失败");
                        });
    }
}
