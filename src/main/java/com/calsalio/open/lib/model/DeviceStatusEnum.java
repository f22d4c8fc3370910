/*
 * Lists three device connection states, each with a fixed int code (1, 2 or 3) that getStatus
 * returns.
 */
package com.calsalio.open.lib.model;

/**
 * <pre>
 *     desc  : 设备上下线
 * </pre>
 */
public enum DeviceStatusEnum {
    SERVER_ONLINE(1, "大循环在线"), OFFLINE(2, "设备离线"), UDP_ONLINE(3, "小循环在线"),;

    private int status;

    DeviceStatusEnum(int status, String description) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
