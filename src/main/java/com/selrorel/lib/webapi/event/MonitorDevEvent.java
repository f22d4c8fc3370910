/*
 * Bundles device identity strings (serial, name, global id, brand), a family id, a command string
 * and the BridgeWebView into one LoveEvent<Object>. The constructor is the only way to build it
 * and sets every field at once; the setters then allow changing a single field later.
 */
package com.selrorel.lib.webapi.event;

import android.util.Log;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selrorel.lib.core.event.LoveEvent;

public class MonitorDevEvent extends LoveEvent<Object> {

    private String deviceName;
    private String brandId;
    private String sn;
    private String deviceGlobalId;
    private BridgeWebView bridgeWebView;
    private String familyId;
    private String cmd;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getDeviceGlobalId() {
        return deviceGlobalId;
    }

    public void setDeviceGlobalId(String deviceGlobalId) {
        this.deviceGlobalId = deviceGlobalId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * Parameter order is sn, deviceName, deviceGlobalId, brandId, familyId, cmd, which differs
     * from the field declaration order. Since all six are Strings, the compiler cannot catch
     * swapped arguments, so callers must follow this exact order.
     */
    public MonitorDevEvent(String sn, String deviceName, String deviceGlobalId, String brandId, String familyId, String cmd, BridgeWebView bridgeWebView) {
        this.sn = sn;
        this.deviceName = deviceName;
        this.brandId = brandId;
        this.deviceGlobalId = deviceGlobalId;
        this.bridgeWebView = bridgeWebView;
        this.familyId = familyId;
        this.cmd = cmd;
        // Runs after cmd is assigned, so getCmd() logs the value just passed in, at error level
        // under the fixed tag.
        Log.e("com.beini", "cmd=" + getCmd());
    }
}
