/*
 * The four module kinds a bind can go through, carrying no extra data.
 */
package com.calsalio.bind.logic.api.bind.bean;

/**
 * 设备绑定所经的模组类型
 */
public enum ModuleType {
    WIFI,
    BLE,
    AP,
    GATEWAY
}
