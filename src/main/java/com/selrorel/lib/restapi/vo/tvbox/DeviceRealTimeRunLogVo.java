/*
 * Pairs a device status string with a list of DeviceRunLogVo entries, each behind a plain getter
 * and setter. deviceStatus is not derived from the entries' own status values, so the two can
 * differ unless the caller keeps them in step.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;

public class DeviceRealTimeRunLogVo extends BaseValue {

    private static final long serialVersionUID = -1L;

    protected String deviceStatus;

    public List<DeviceRunLogVo> getDataList() {
        return dataList;
    }

    public void setDataList(List<DeviceRunLogVo> dataList) {
        this.dataList = dataList;
    }

    protected List<DeviceRunLogVo> dataList;

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }
}
