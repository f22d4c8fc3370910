/*
 * Holds the AP module id and two checks: isAp matches id 9 alone, while containsAp also accepts
 * HeTApModuleImpl.HET_AP_MODULEID.
 */
package com.calsalio.bind.logic.api.bind.modules.ap;

/**
 * AP(热点)配网的模组ID
 */
public class ApModuleManager {
    /**
     * 经局域网UDP确认绑定的AP模组
     */
    public static final int AP_MODULE_ID = 9;

    /**
     * 经UDP发现设备、由ModuleManager比对mac确认绑定的AP模组
     */
    public static boolean isAp(int moduleId) {
        return moduleId == AP_MODULE_ID;
    }

    /**
     * 所有AP模组，包括自己完成配网的HeTApModuleImpl；绑定前要先取设备热点密码
     */
    public static boolean containsAp(int moduleId) {
        return moduleId == AP_MODULE_ID || moduleId == HeTApModuleImpl.HET_AP_MODULEID;
    }
}
