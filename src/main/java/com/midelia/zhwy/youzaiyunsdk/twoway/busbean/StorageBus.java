package com.midelia.zhwy.youzaiyunsdk.twoway.busbean;

/**
 * A camera's storage report, tagged with the gateway that sent it.
 */
public class StorageBus {
    /**
     * Null until set; the event names the gateway, not the camera.
     */
    private String gateway_uid;

    public String getGateway_uid() {
        return gateway_uid;
    }

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }
}
