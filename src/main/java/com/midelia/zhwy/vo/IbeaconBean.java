/*
 * Holds one iBeacon reading: name, Bluetooth address, proximity UUID and proximity value as
 * strings; the major, minor, transmit power and RSSI as ints; and the estimated accuracy. Plain
 * getters and setters only.
 */
package com.midelia.zhwy.vo;

/**
 * An iBeacon seen by a scan.
 */
public class IbeaconBean {
    private String ibeaconName;
    private String bluetoothAddress;
    private String proximityUuid;
    private String proximityValue;
    /**
     * Major and minor, together with the proximity UUID, are the usual iBeacon identifiers; the
     * ints default to 0 until set.
     */
    private int major;
    private int minor;
    private int txPower;
    private int rssi;
    /**
     * A boxed Double that is null until set; unboxing it into a double while it is null throws
     * NullPointerException.
     */
    private Double accuracy;

    public String getIbeaconName() {
        return ibeaconName;
    }

    public void setIbeaconName(String ibeaconName) {
        this.ibeaconName = ibeaconName;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getProximityUuid() {
        return proximityUuid;
    }

    public void setProximityUuid(String proximityUuid) {
        this.proximityUuid = proximityUuid;
    }

    public String getProximityValue() {
        return proximityValue;
    }

    public void setProximityValue(String proximityValue) {
        this.proximityValue = proximityValue;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public int getTxPower() {
        return txPower;
    }

    public void setTxPower(int txPower) {
        this.txPower = txPower;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public Double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Double accuracy) {
        this.accuracy = accuracy;
    }
}
