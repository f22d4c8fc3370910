/*
 * Holds a LAN discovery answer: its message id and type, and the list of devices that answered,
 * each with an id and type kept as strings. All fields are plain values set and read through
 * accessors.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.connectdevice.bean;

import java.util.List;

/**
 * The devices that answered a LAN discovery.
 */
public class DeviceListBean {
    private String msg_id;
    private String msg_type;
    /**
     * Stays null until setDevices is called, so callers must check it before iterating.
     */
    private List<DevicesBean> devices;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    /**
     * One answering device, named by its id and type strings.
     */
    public static class DevicesBean {
        private String device_id;
        private String device_type;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }
    }
}
