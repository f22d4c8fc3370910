/*
 * Names the stages of a Wi-Fi binding, ending in SUCCESS or FAILED.
 */
package com.calsalio.open.lib.callback;

/**
 * 配网状态：扫描设备、连接路由、绑定到云端、绑定成功或失败
 */
public enum HetWifiBindState {
    SCAN, CONNECT, BIND, SUCCESS, FAILED
}
