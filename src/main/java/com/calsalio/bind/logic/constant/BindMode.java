/*
 * NORMAL is 0, WIFI 1 and BLE 2; inserting or reordering constants changes the bindType each one
 * stands for.
 */
package com.calsalio.bind.logic.constant;

/**
 * 配网模式；序号即产品的bindType
 */
public enum BindMode {
    NORMAL,
    WIFI,
    BLE
}
