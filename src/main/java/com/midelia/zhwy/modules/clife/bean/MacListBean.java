/*
 * Plain holders for the list of devices linked to a wisdom box; each entry carries one device's
 * address, kind, signal and use flag.
 */
package com.midelia.zhwy.modules.clife.bean;

import java.util.List;

/**
 * The devices linked to a wisdom box.
 */
public class MacListBean {
    /**
     * Null until set, so a reader must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One linked device: its MAC, kind, signal strength (dBm) and whether the box uses it (1) or
     * not (0).
     */
    public static class DataBean {
        private String mac;
        /**
         * The kind is two numbers, a type and a subtype within it; deviceSubtypeName is the
         * readable label of that subtype.
         */
        private int deviceTypeId;
        private int deviceSubtypeId;
        private String deviceSubtypeName;
        /**
         * In dBm the value is normally negative, and nearer zero is stronger: -40 is a better
         * signal than -80.
         */
        private int rssi;
        /**
         * Only 1 and 0 have a meaning; the int itself does not stop other values from being
         * stored.
         */
        private int status;

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public int getDeviceTypeId() {
            return deviceTypeId;
        }

        public void setDeviceTypeId(int deviceTypeId) {
            this.deviceTypeId = deviceTypeId;
        }

        public int getDeviceSubtypeId() {
            return deviceSubtypeId;
        }

        public void setDeviceSubtypeId(int deviceSubtypeId) {
            this.deviceSubtypeId = deviceSubtypeId;
        }

        public String getDeviceSubtypeName() {
            return deviceSubtypeName;
        }

        public void setDeviceSubtypeName(String deviceSubtypeName) {
            this.deviceSubtypeName = deviceSubtypeName;
        }

        public int getRssi() {
            return rssi;
        }

        public void setRssi(int rssi) {
            this.rssi = rssi;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
