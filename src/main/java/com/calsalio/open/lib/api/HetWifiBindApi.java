/*
 * Starts and stops Wi-Fi pairing of a device through the WifiBindManager singleton. startBind
 * passes the activity, network credentials, product id and callback; progress and results go to
 * the IWifiBind callback.
 */
package com.calsalio.open.lib.api;

import android.app.Activity;

import com.calsalio.open.lib.ble.WifiBindManager;
import com.calsalio.open.lib.callback.IWifiBind;

public class HetWifiBindApi {
    private HetWifiBindApi() {
    }

    private static HetWifiBindApi mInstance;

    public static HetWifiBindApi getInstance() {
        if (mInstance == null) {
            synchronized (HetWifiBindApi.class) {
                mInstance = new HetWifiBindApi();
            }
        }
        return mInstance;
    }

    /**
     * 开始配网
     *
     * @param activity
     * @param wifiSSId
     * @param wifiPassword
     * @param productId
     * @param callback
     */
    public void startBind(Activity activity, String wifiSSId, String wifiPassword, String productId, IWifiBind callback) {
        // The SSID and password are handed on unvalidated; the product id tells the manager which
        // product type to pair.
        WifiBindManager.getInstance().startBind(activity, wifiSSId, wifiPassword, productId, callback);
    }

    /**
     * 停止配网
     */
    public void stopBind() {
        // Takes no arguments, so it stops whatever pairing the manager is running.
        WifiBindManager.getInstance().stopBind();
    }
}
