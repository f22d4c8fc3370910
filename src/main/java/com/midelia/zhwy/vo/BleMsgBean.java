/*
 * Carries one Bluetooth message: online flags for the Bluetooth device and for the phone, the raw
 * data, a state, the device name, a report type and an array of data strings. Every member is a
 * plain accessor with no checks.
 */
package com.midelia.zhwy.vo;

/**
 * <p>
 * 功能：蓝牙数据
 * <p>
 */

public class BleMsgBean {
    private String bleOnline;//0 蓝牙不在线   1蓝牙在线
    /**
     * The two online flags use opposite codes: for bleOnline "1" means online, while for
     * phoneOnline "0" means online, so test each one against its own convention.
     */
    private String phoneOnline;//0 在线 1不在线

    private String rawData;
    private String bleState;
    private String deviceName;
    private String reportType;
    /**
     * setData stores the array reference and getData returns that same reference, so a change made
     * to the array through either side shows up in this bean.
     */
    private String[] data;

    public void setBleState(String bleState) {
        this.bleState = bleState;
    }

    public void setData(String[] data) {
        this.data = data;
    }

    public String getBleOnline() {
        return bleOnline;
    }

    public String getPhoneOnline() {
        return phoneOnline;
    }

    public void setBleOnline(String bleOnline) {
        this.bleOnline = bleOnline;
    }

    public void setPhoneOnline(String phoneOnline) {
        this.phoneOnline = phoneOnline;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getRawData() {
        return rawData;
    }

    public String getBleState() {
        return bleState;
    }

    public String[] getData() {
        return data;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getReportType() {
        return reportType;
    }
}
