/*
 * parse fills the bean from one scan hit. The name and mac come from the device and the signal
 * from rssi; the type, sub-type and brand come from the first qualifying manufacturer-specific
 * record, and only when none qualifies from the tail of the name. The setters let callers
 * overwrite the mac and type fields afterwards.
 */
package com.calsalio.bind.logic.api.bind.modules.ble.model;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

/**
 * 扫描到的蓝牙设备：广播名、mac、信号，以及从广播解析出的大类、小类和品牌。
 * 有广播数据时取厂商数据(AD类型0xFF)：厂商ID(2字节，低位在前)、大类(2字节)、小类、品牌；
 * 否则取广播名最后一个'_'或'-'之后的十六进制：大类(4位)、小类(2位)、品牌(2位，可无)
 */
public class BelDetailBean implements Serializable {
    /**
     * Transient, so a deserialized copy returns null from getDev while the parsed strings survive.
     */
    private transient BluetoothDevice dev;
    private String name;
    private String mac;
    private int signal;
    private String devTypeId;
    private String devSubTypeId;
    private String brandId;
    private String deviceCode;
    private String vendorNumber;

    public BelDetailBean parse(BluetoothDevice device, int rssi, byte[] scanRecord) {
        dev = device;
        name = device.getName();
        // Example: "AA:BB:CC:DD:EE:0f" becomes "AABBCCDDEE0F".
        mac = device.getAddress() == null ? null : device.getAddress().replace(":", "").toUpperCase();
        signal = rssi;
        if (!parseRecord(scanRecord)) {
            parseName();
        }
        return this;
    }

    private boolean parseRecord(byte[] record) {
        if (record == null) {
            return false;
        }
        int i = 0;
        while (i < record.length) {
            // Each structure is a length byte, which counts the type byte plus the data, followed
            // by that many bytes; & 0xff reads the length as 0 to 255.
            int len = record[i] & 0xff;
            // A zero length ends the data, and a structure whose last byte at i + len lies past
            // the array stops the walk, so no read goes out of range.
            if (len == 0 || i + len >= record.length) {
                break;
            }
            int type = record[i + 1] & 0xff;
            // len >= 6 means at least five data bytes: two for the vendor, two for the type and
            // one for the sub-type; shorter records are skipped.
            if (type == 0xFF && len >= 6) {
                int d = i + 2;
                // Example: 07 FF 34 12 00 0A 05 03 gives vendor 0x1234 = 4660 (low byte first),
                // type 0x000A = 10 (high byte first), sub-type 5 and, since len is 7, brand 3.
                vendorNumber = String.valueOf((record[d] & 0xff) | ((record[d + 1] & 0xff) << 8));
                devTypeId = String.valueOf(((record[d + 2] & 0xff) << 8) | (record[d + 3] & 0xff));
                devSubTypeId = String.valueOf(record[d + 4] & 0xff);
                if (len >= 7) {
                    brandId = String.valueOf(record[d + 5] & 0xff);
                }
                deviceCode = name;
                return true;
            }
            i += len + 1;
        }
        return false;
    }

    private void parseName() {
        if (name == null) {
            return;
        }
        // Whichever separator comes last wins; with neither, cut is -1 and the whole name is used.
        int cut = Math.max(name.lastIndexOf('_'), name.lastIndexOf('-'));
        String code = name.substring(cut + 1);
        deviceCode = code;
        // Example: "ABC_000A0503" gives code "000A0503", type 10, sub-type 5 and brand 3; a code
        // without six leading hex digits only sets deviceCode.
        if (code.length() >= 6 && code.substring(0, 6).matches("[0-9A-Fa-f]{6}")) {
            devTypeId = String.valueOf(Integer.parseInt(code.substring(0, 4), 16));
            devSubTypeId = String.valueOf(Integer.parseInt(code.substring(4, 6), 16));
            if (code.length() >= 8 && code.substring(6, 8).matches("[0-9A-Fa-f]{2}")) {
                brandId = String.valueOf(Integer.parseInt(code.substring(6, 8), 16));
            }
        }
    }

    /**
     * 广播中解析出了大类和小类
     */
    public boolean isHetDevice() {
        return devTypeId != null && devSubTypeId != null;
    }

    public BluetoothDevice getDev() {
        return dev;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getSignal() {
        return signal;
    }

    public String getDevTypeId() {
        return devTypeId;
    }

    public void setDevTypeId(String devTypeId) {
        this.devTypeId = devTypeId;
    }

    public String getDevSubTypeId() {
        return devSubTypeId;
    }

    public void setDevSubTypeId(String devSubTypeId) {
        this.devSubTypeId = devSubTypeId;
    }

    /**
     * 广播厂商数据中的厂商ID，没有厂商数据时为null
     */
    public String getVendorNumber() {
        return vendorNumber;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    @Override
    public String toString() {
        return "BelDetailBean{name='" + name + "', mac='" + mac + "', type=" + devTypeId + ", subType=" + devSubTypeId + ", brand=" + brandId + "}";
    }
}
