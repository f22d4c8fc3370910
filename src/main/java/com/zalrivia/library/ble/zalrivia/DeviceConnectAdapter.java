/*
 * Gives empty bodies for every IConnectListener callback and adds onRelease and onEncryptChanged,
 * so callers override only what they need; devices cast registered listeners to this type.
 */
package com.zalrivia.library.ble.zalrivia;

import com.zalrivia.library.ble.android.common.IConnectListener;

public class DeviceConnectAdapter implements IConnectListener {
    @Override
    public void onConnecting() {

    }

    @Override
    public void onConnectSuc() {

    }

    @Override
    public void onConnectFail(int errorCode, String errorMsg) {

    }

    @Override
    public void onDisConnect() {

    }

    public void onRelease() {

    }

    public void onEncryptChanged(boolean verified, int encryptType) {

    }
}
