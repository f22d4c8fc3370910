/*
 * Holds fixed integer identifiers for binding modules, plus a device type and sub-type pair, as
 * plain constants that nothing here computes or checks.
 */
package com.calsalio.bind.logic.api.bind.modules;

/**
 * 设备绑定ID
 */
public class ModuleId {
    public static final int HF_V7_LPB200_WIFI_MODULE_ID = 24;

    public static final int HF_V7_LPB120_WIFI_MODULE_ID = 29;

    public static final int HF_V3_LPB200_WIFI_MODULE_ID = 25;

    public static final int HF_V3_LPB100_WIFI_MODULE_ID = 3;

    public static final int HF_V7_LPB100_WIFI_MODULE_ID = 11;

    /**
     * ble_wifi
     */
    public static final int BLE_WIFI_MODULE_ID = 64;

    /**
     * Same value as HeTApModuleImpl.HET_AP_MODULEID, which that class returns from getModuleId;
     * the two copies are separate, so changing one leaves the other as it was.
     */
    public static final int HET_AP_MODULEID = 70;

    public static final int HET_SMARTLINK_MODULEID = 10;
    /**
     * rokid设备
     */
    public static final int ROKID_DEVICETYPE = 0x50;
    public static final int ROKID_DEVICETYPE_SUB = 5;


}
