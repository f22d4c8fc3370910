/*
 * Holds a UDP message about the box: the message type, the USB status, a long time value and a
 * nested DataBean with the box name, the family id and its own time. Every member is a plain
 * accessor with no logic.
 */
package com.midelia.zhwy.vo;

public class BoxIpBean {

    /**
     * udp_type : boxNama
     * usb_status : plug-in
     */

    private String udpType;
    /**
     * Nested payload; it is null until setData is called, and getData returns the same DataBean
     * reference that was set.
     */
    private DataBean data;
    private String usbStatus;
    /**
     * The outer time and DataBean.time are separate fields, and setting one never changes the
     * other. Both are primitive longs, so they read 0 when never set.
     */
    private long time;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getUsbStatus() {
        return usbStatus;
    }

    public void setUsbStatus(String usbStatus) {
        this.usbStatus = usbStatus;
    }

    public String getUdpType() {
        return udpType;
    }

    public void setUdpType(String udpType) {
        this.udpType = udpType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * A static nested class, so it can be created without an enclosing BoxIpBean instance.
     */
    public static class DataBean {
        /**
         * family_id : 1
         * time : 1537798435886
         */

        private String boxName;
        private String familyId;
        private long time;

        public String getBoxName() {
            return boxName;
        }

        public void setBoxName(String boxName) {
            this.boxName = boxName;
        }

        public String getFamilyId() {
            return familyId;
        }

        public void setFamilyId(String familyId) {
            this.familyId = familyId;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
