package com.midelia.zhwy.modules.clife.bean;

import com.calsalio.open.lib.model.DeviceModel;

/**
 * The bound devices that take part in the sleep scene, one of each kind; a kind the user has not
 * bound stays null.
 */
public class CLifeSceneBean {
    /**
     * One field per kind, so a second device of the same kind has no place here; setting a field
     * replaces the device already in it.
     */
    private DeviceModel ledDevice;
    private DeviceModel shuiMianDevice;
    private DeviceModel jiaShiDevice;
    private DeviceModel xiangXunDevice;
    /**
     * Any of these may be null, as the user may not have bound that kind; check each before use.
     */
    private DeviceModel boxDevice;

    /** The smart light. */
    public DeviceModel getLedDevice() {
        return ledDevice;
    }

    public void setLedDevice(DeviceModel ledDevice) {
        this.ledDevice = ledDevice;
    }

    /** The sleep detector. */
    public DeviceModel getShuiMianDevice() {
        return shuiMianDevice;
    }

    public void setShuiMianDevice(DeviceModel shuiMianDevice) {
        this.shuiMianDevice = shuiMianDevice;
    }

    /** The humidifier. */
    public DeviceModel getJiaShiDevice() {
        return jiaShiDevice;
    }

    public void setJiaShiDevice(DeviceModel jiaShiDevice) {
        this.jiaShiDevice = jiaShiDevice;
    }

    /** The aromatherapy machine. */
    public DeviceModel getXiangXunDevice() {
        return xiangXunDevice;
    }

    public void setXiangXunDevice(DeviceModel xiangXunDevice) {
        this.xiangXunDevice = xiangXunDevice;
    }

    /** The wisdom box. */
    public DeviceModel getBoxDevice() {
        return boxDevice;
    }

    public void setBoxDevice(DeviceModel boxDevice) {
        this.boxDevice = boxDevice;
    }
}
