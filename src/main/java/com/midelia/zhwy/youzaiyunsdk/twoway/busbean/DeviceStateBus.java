package com.midelia.zhwy.youzaiyunsdk.twoway.busbean;

/**
 * A device went on line (statu 1) or off line (statu 0).
 */
public class DeviceStateBus {
    private String device_uid;
    /**
     * 0 until set, which reads as off line; only 0 and 1 carry a meaning.
     */
    private int statu;

    public String getDevice_uid() {
        return device_uid;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }
}
