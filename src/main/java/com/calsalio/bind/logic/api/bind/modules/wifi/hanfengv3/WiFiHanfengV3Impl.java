/*
 * Adapts HanfengV3Module to WiFiModuleFactory. Each instance creates its own module, and every
 * setter, start and stop call is forwarded to that module unchanged and in the caller's order.
 */
package com.calsalio.bind.logic.api.bind.modules.wifi.hanfengv3;

import android.content.Context;

import com.calsalio.bind.logic.api.bind.callback.type.WiFiModuleFactory;
import com.calsalio.bind.logic.api.bind.modules.ModuleId;

/**
 * 汉枫V3 WiFi模组(模组ID 3、25)：用HanfengV3Module广播路由器信息
 */
public class WiFiHanfengV3Impl implements WiFiModuleFactory {
    private final HanfengV3Module module;

    public WiFiHanfengV3Impl(Context context) {
        module = new HanfengV3Module(context);
    }

    /**
     * Static factory equivalent to the constructor; each call builds a new wrapper with a new
     * module.
     */
    public static WiFiHanfengV3Impl initialize(Context context) {
        return new WiFiHanfengV3Impl(context);
    }

    @Override
    public void setSSID(String ssid) {
        module.setSsid(ssid);
    }

    @Override
    public void setSSIDPassword(String password) {
        module.setPassword(password);
    }

    @Override
    public int getModuleId() {
        // A constant, so every instance reports the same id whatever context it was built with.
        return ModuleId.HF_V3_LPB100_WIFI_MODULE_ID;
    }

    @Override
    public void startConfig() throws Exception {
        module.startConfig();
    }

    @Override
    public void stopConfig() {
        module.stopConfig();
    }
}
