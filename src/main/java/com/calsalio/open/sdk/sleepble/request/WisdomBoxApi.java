/*
 * Wraps two HTTP calls about the MAC addresses linked to a wisdom box device. Each builds a
 * TreeMap of parameters and passes it with a relative path to HetHttpApi, which reports the result
 * through the given IHetCallback.
 */
package com.calsalio.open.sdk.sleepble.request;

import com.calsalio.open.lib.api.HetHttpApi;
import com.calsalio.open.lib.callback.IHetCallback;

import java.util.Map;
import java.util.TreeMap;

public class WisdomBoxApi {

    /**
     * 获取智慧盒子绑定的mac列表
     */
    public static void getLinkedMacList(IHetCallback hetCallback, String deviceId) {
        TreeMap<String, String> requestParams = new TreeMap<>();
        requestParams.put("deviceId", deviceId);
        HetHttpApi.getInstance().hetGet("v1/app/clife/wisdomBox/getLinkmacList",requestParams,hetCallback);
    }

    /**
     * 更新mac状态
     */
    public static void updateMacStatus(IHetCallback hetCallback, String deviceId, String mac, String status) {
        TreeMap<String, String> requestParams = new TreeMap<>();
        requestParams.put("deviceId", deviceId);
        requestParams.put("mac", mac);
        requestParams.put("status", status);
        // The list lookup goes out as a GET, but the status change is sent as a POST carrying
        // deviceId, mac and status.
        HetHttpApi.getInstance().hetPost("v1/app/clife/wisdomBox/updateMacstatus",requestParams,hetCallback);
    }
}
