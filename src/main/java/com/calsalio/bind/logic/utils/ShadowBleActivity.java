/*
 * Shows the system request to turn Bluetooth on and closes itself when that request returns,
 * whatever the user chose. The result is not passed on to anyone.
 */
package com.calsalio.bind.logic.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;

/**
 * 透明界面：请用户打开蓝牙，得到结果后关闭
 */
public class ShadowBleActivity extends Activity {
    private static final int REQUEST_ENABLE_BT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, so a recreated activity asks again.
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }
}
