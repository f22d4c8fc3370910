/*
 * Plain mutable holder with no checks or parsing. Each field keeps Java's default (null, 0 or
 * false) until its setter runs, so whoever fills it decides what the values mean and which ones
 * are present.
 */
package com.calsalio.udp.wifi.model;

/**
 * A device heard on the local network: where it answers, its MAC, type, brand and module, and the
 * packet it sent.
 */
public class UdpDeviceDataBean {
    /**
     * Address and port the device answered from, as the filler sets them; nothing here ties them
     * together.
     */
    private String ip;
    private int port;
    private String deviceMac;
    private int deviceType;
    private int deviceSubType;
    private int customerId;
    private int moduleId;
    private int bindType;
    private String radioCastName;
    private boolean openProtocol;
    private int packetType;
    /**
     * Packet bytes exactly as handed to setData.
     */
    private byte[] data;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceSubType() {
        return deviceSubType;
    }

    public void setDeviceSubType(int deviceSubType) {
        this.deviceSubType = deviceSubType;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public String getRadioCastName() {
        return radioCastName;
    }

    public void setRadioCastName(String radioCastName) {
        this.radioCastName = radioCastName;
    }

    public boolean isOpenProtocol() {
        return openProtocol;
    }

    public void setOpenProtocol(boolean openProtocol) {
        this.openProtocol = openProtocol;
    }

    public int getPacketType() {
        return packetType;
    }

    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    /**
     * Returns the stored array itself, so a caller changing its bytes changes this bean's packet
     * too.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Keeps the caller's array reference rather than a copy; later writes to that array show
     * through getData.
     */
    public void setData(byte[] data) {
        this.data = data;
    }
}
