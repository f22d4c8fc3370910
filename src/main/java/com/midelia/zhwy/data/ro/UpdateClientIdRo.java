/*
 * Registers the push client id of the user's device against their mobile number. The app code, OEM
 * code and channel tell the server which build of the app the id belongs to. Every field starts
 * null and is sent as set.
 */
package com.midelia.zhwy.data.ro;

/**
 * The push client id of a user's device.
 */
public class UpdateClientIdRo {
    private String mobile;
    /**
     * The id the push service gave this device; pushes for the user are sent to it.
     */
    private String clientId;
    private String appCode;
    private String oemCode;
    private String channel;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
