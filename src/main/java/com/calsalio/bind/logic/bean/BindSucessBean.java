/*
 * Bind result carrying the device id and its userKey, read only through getters; toString leaves
 * userKey out.
 */
package com.calsalio.bind.logic.bean;

import java.io.Serializable;

/**
 * 绑定接口的返回：设备ID和设备连接服务器用的userKey
 */
public class BindSucessBean implements Serializable {
    private String deviceId;
    private String userKey;

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserKey() {
        return userKey;
    }

    @Override
    public String toString() {
        return "BindSucessBean{deviceId='" + deviceId + "'}";
    }
}
