/*
 * Holds one run log entry as a mutable bean: device type, serial number, global identifier, status
 * string and modification time, each with a plain getter and setter and no checks.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class DeviceRunLogVo extends BaseValue {

    private static final long serialVersionUID = -1L;
    protected String deviceType;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Bean-style mapping sees this pair as the property gmtModifyed, spelled exactly as written.
     */
    public String getGmtModifyed() {
        return gmtModifyed;
    }

    public void setGmtModifyed(String gmtModifyed) {
        this.gmtModifyed = gmtModifyed;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    /**
     * Stored apart from deviceGlobalId, and the two are never checked against each other.
     */
    protected String deviceSn;

    protected String gmtModifyed;
    /**
     * 设备全局ID
     */
    protected String deviceGlobalId;

    public String getDeviceGlobalId() {
        return deviceGlobalId;
    }

    public void setDeviceGlobalId(String deviceGlobalId) {
        this.deviceGlobalId = deviceGlobalId;
    }

    /**
     *运行状态
     */
    protected String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
