package com.lanvirel.service.manager.discovery.impl;

import org.json.JSONObject;

/**
 * A device as the cloud lists it after it joined the network: id, model, LAN address and owner
 * (null while nobody has bound it).
 */
public class MiotWanDevice {
    private String deviceId;
    private String model;
    private String localIp;
    private String owner;

    /** Null when the entry has no device id. */
    public static MiotWanDevice create(JSONObject json) {
        // An empty "did" is rejected like a missing one.
        String did = json.optString("did", null);
        if (did == null || did.isEmpty()) {
            return null;
        }
        MiotWanDevice device = new MiotWanDevice();
        device.deviceId = did;
        device.model = json.optString("model", null);
        // The cloud's key is "localip".
        device.localIp = json.optString("localip", null);
        // isNull is checked first because optString turns a JSON null into the text "null".
        device.owner = json.isNull("owner") ? null : json.optString("owner", null);
        return device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getModel() {
        return model;
    }

    public String getLocalIp() {
        return localIp;
    }

    public String getOwner() {
        return owner;
    }
}
