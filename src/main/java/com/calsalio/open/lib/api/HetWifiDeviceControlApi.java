/*
 * Direct Wi-Fi communication with a device, keyed by its MAC: start listening, stop, send a JSON
 * data point, or send configuration. Each call forwards to the WifiDeviceController singleton.
 * start, sendDataToDevice and setConfigurationData reject an empty MAC with
 * IllegalArgumentException before forwarding.
 */
package com.calsalio.open.lib.api;

import android.text.TextUtils;

import com.calsalio.open.lib.api.facade.WifiDeviceController;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.callback.IWifiDeviceData;

import org.json.JSONException;
import org.json.JSONObject;

public class HetWifiDeviceControlApi {
    private HetWifiDeviceControlApi() {
    }

    private static HetWifiDeviceControlApi mInstance;

    public static HetWifiDeviceControlApi getInstance() {
        if (mInstance == null) {
            synchronized (HetWifiDeviceControlApi.class) {
                mInstance = new HetWifiDeviceControlApi();
            }
        }
        return mInstance;
    }

    /**
     * 启动通讯
     *
     * @param mac
     * @param callback
     */
    public void start(String mac, IWifiDeviceData callback) {
        // Only start checks the MAC; stop forwards whatever it is given.
        if (TextUtils.isEmpty(mac)) {
            throw new IllegalArgumentException("deviceId is null");
        }
        WifiDeviceController.getInstance().start(mac, callback);
    }

    /**
     * 停止通讯
     *
     * @param mac
     */
    public void stop(String mac) {
        WifiDeviceController.getInstance().stop(mac);
    }

    /**
     * 直连发送数据给设备
     *
     * @param callback
     * @param mac
     * @param dataPoint
     */
    public void sendDataToDevice(IHetCallback callback, String mac, String dataPoint) {
        if (TextUtils.isEmpty(mac)) {
            throw new IllegalArgumentException("deviceId is null");
        }
        if (TextUtils.isEmpty(dataPoint)) {
            throw new IllegalArgumentException("json is null");
        }
        // Strips the updateTime field before sending. For example, {"power":1,"updateTime":123}
        // goes out as {"power":1}. The cheap text check means only strings mentioning updateTime
        // are parsed. If parsing fails, the stack trace is printed and the original string is sent
        // unchanged.
        if (dataPoint.contains("updateTime")) {
            try {
                JSONObject obj = new JSONObject(dataPoint);
                // The text may contain updateTime only inside a value; then nothing is removed,
                // but the JSON is still re-serialized below.
                if (obj.has("updateTime")) {
                    obj.remove("updateTime");
                }
                dataPoint = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        WifiDeviceController.getInstance().sendData(callback, mac, dataPoint);

    }

    /**
     * 直接配置该设备
     *
     * @param callback
     * @param mac
     * @param ssid
     * @param type
     */
    public void setConfigurationData(IHetCallback callback, String mac, String ssid, int type) {
        if (TextUtils.isEmpty(mac)) {
            throw new IllegalArgumentException("deviceId is null");
        }
        // The SSID must be non-empty; type is passed through unchecked.
        if (TextUtils.isEmpty(ssid)) {
            throw new IllegalArgumentException("send data is null");
        }
        WifiDeviceController.getInstance().setConfigurationData(callback, mac, ssid, type);
    }


}
