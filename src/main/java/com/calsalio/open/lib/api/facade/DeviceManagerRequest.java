/*
 * Each method builds a fresh TreeMap of parameters, which keeps its keys in sorted order, and
 * hands it with a fixed path and the caller's callback to MapRequestHelper.getMap; results come
 * back only through that callback.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.open.lib.callback.IHetCallback;

import java.util.TreeMap;

/**
 * Renames a bound device or unbinds it, through the signed map requests.
 */
public class DeviceManagerRequest {

    public static void update(IHetCallback callback, String deviceId, String deviceName) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("deviceId", deviceId);
        params.put("deviceName", deviceName);
        MapRequestHelper.getMap("/v1/device/update", params, callback);
    }

    public static void unBind(IHetCallback callback, String deviceId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("deviceId", deviceId);
        MapRequestHelper.getMap("/v1/device/unbind", params, callback);
    }
}
