/*
 * Adds setters for the router's ssid and password to BaseFactory's start and stop.
 */
package com.calsalio.bind.logic.api.bind.callback.type;

import com.calsalio.bind.logic.api.bind.callback.BaseFactory;

/**
 * WiFi模组：把路由器的ssid和密码发给设备
 */
public interface WiFiModuleFactory extends BaseFactory {
    void setSSID(String ssid);

    void setSSIDPassword(String password);
}
