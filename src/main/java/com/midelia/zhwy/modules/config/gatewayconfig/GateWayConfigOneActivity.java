package com.midelia.zhwy.modules.config.gatewayconfig;

import com.midelia.zhwy.modules.config.wificonfig.SocketConfigWiFiOneAct;

/**
 * First step of putting a gateway on the home Wi-Fi; it is configured the same way as a smart socket.
 */
public class GateWayConfigOneActivity extends SocketConfigWiFiOneAct {
    @Override
    protected String screenTitle() {
        // Only the title differs; the fields, the checks and the next step are the socket's.
        return "网关配网";
    }
}
