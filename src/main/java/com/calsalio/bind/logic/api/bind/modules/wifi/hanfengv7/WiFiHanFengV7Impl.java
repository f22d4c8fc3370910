/*
 * Keeps the router SSID and password in fields and hands them to MulticastSmartLinker only when
 * configuration starts. stopConfig calls stop on whatever instance getInstance returns at that
 * moment.
 */
package com.calsalio.bind.logic.api.bind.modules.wifi.hanfengv7;

import android.content.Context;

import com.calsalio.bind.logic.api.bind.callback.type.WiFiModuleFactory;
import com.calsalio.bind.logic.api.bind.modules.ModuleId;
import com.hiflying.smartlink.v7.MulticastSmartLinker;

/**
 * 汉枫V7 WiFi模组(模组ID 11、24、29)：组播路由器信息
 */
public class WiFiHanFengV7Impl implements WiFiModuleFactory {
    private final Context context;
    /**
     * Null until setSSID is called, and passed to the linker as it stands.
     */
    private String ssid;
    private String password;

    public WiFiHanFengV7Impl(Context context) {
        this.context = context;
    }

    public static WiFiHanFengV7Impl initialize(Context context) {
        return new WiFiHanFengV7Impl(context);
    }

    @Override
    public void setSSID(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public void setSSIDPassword(String password) {
        this.password = password;
    }

    @Override
    public int getModuleId() {
        return ModuleId.HF_V7_LPB100_WIFI_MODULE_ID;
    }

    @Override
    public void startConfig() throws Exception {
        // The linker takes the password before the SSID; each is null if its setter was never
        // called.
        MulticastSmartLinker.getInstance().start(context, password, ssid);
    }

    @Override
    public void stopConfig() {
        MulticastSmartLinker.getInstance().stop();
    }
}
