/*
 * Runs the sleep device's Bluetooth work for callers that use IHetCallback. syncData and queryData
 * pass a MAC to BleDataHelper and turn its ICmdStateListener results into onSuccess or onFailed
 * calls. requestPermissionAndInit starts the Bluetooth helpers. On Android M and later, it first
 * waits for the location permission result, which LocationPermissionCallback hands to
 * onLocationPermissionResult; on older versions it initializes at once. syncData switches HetSdk
 * to the Clife URL before the sync and back to the open URL in both the error and the completion
 * callback.
 */
package com.calsalio.open.sdk.sleepble.ble;

import android.Manifest;
import android.os.Build;

import com.zalrivia.library.ble.zalrivia.ZalriViaBleHelper;
import com.zalrivia.library.ble.zalrivia.common.ICmdStateListener;
import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.utils.permissions.RxPermissions;
import com.calsalio.log.Logc;
import com.calsalio.open.lib.api.HetSdk;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.sdk.sleepble.core.BleDataHelper;

public class BleControlManager {

    private final String tag = "蓝牙控制业务逻辑";

    private static BleControlManager instance;

    private BleControlManager() {
    }

    /**
     * Creates the shared instance on the first call and returns the stored one on later calls.
     */
    public static BleControlManager getInstance() {
        if (instance == null) {
            synchronized (BleControlManager.class) {
                instance = new BleControlManager();
            }
        }
        return instance;
    }

    public void syncData(final IHetCallback callback, String did, String mac) {
        // A null MAC returns without calling the callback, so the caller receives neither success
        // nor failure.
        if (mac == null) {
            return;
        }
        // Syncing goes through the Clife server; the open platform URL is restored afterwards.
        HetSdk.getInstance().setClifeUrl();
        BleDataHelper.syncData( did, mac,true, new ICmdStateListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                HetSdk.getInstance().setOpenUrl();
                // The helper's errorCode is replaced by a fixed -1; only the message is passed on.
                callback.onFailed(-1,errorMessage);
            }

            @Override
            public void onComplete(byte[] sleepData) {
                // The synced bytes are not forwarded; success reports code 0 with a fixed message.
                HetSdk.getInstance().setOpenUrl();
                callback.onSuccess(0,"sync success");
            }
        });
    }

    public void queryData(final IHetCallback callback, String mac) {
        if (mac == null) {
            return;
        }
        BleDataHelper.queryData( mac, new ICmdStateListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onFailed(-1,errorMessage);
            }

            @Override
            public void onComplete(byte[] b) {
                // Decodes the reply bytes with the platform default charset and passes the text on
                // as the success message.
                String s = new String(b);
                callback.onSuccess(0,s);
            }
        });
    }


    public void requestPermissionAndInit() {
        // Runtime permissions start at API 23, so from there both location permissions are
        // requested before any Bluetooth helper is initialized.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            RxPermissions.getInstance(AppDelegate.getAppContext())
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(LocationPermissionCallback.getInstance());
        }else{
            BleDataHelper.getInstance().init();
            ZalriViaBleHelper.init(AppDelegate.getAppContext());
        }
    }

     /**
      * Initializes BleDataHelper and then ZalriViaBleHelper only on a grant; a denial is only
      * logged, and Bluetooth stays uninitialized.
      */
     static void onLocationPermissionResult(Boolean isGranted){
        if (isGranted) {
            Logc.i("@@@@@@@@@@@@@位置权限:申请成功");
            BleDataHelper.getInstance().init();
            ZalriViaBleHelper.init(AppDelegate.getAppContext());
        } else {
            Logc.i("@@@@@@@@@@@@@位置权限:申请失败");
        }
    }
}
