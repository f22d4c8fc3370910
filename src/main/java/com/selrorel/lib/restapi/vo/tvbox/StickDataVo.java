/*
 * Carries one set of device readings as four string fields: hearterate, oxygen, steps and
 * batteryInfo, each with a plain getter and setter. Values stay text, so no numeric parsing or
 * range check happens here, and callers that need numbers must convert them and handle null or
 * non-numeric input.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 设备数据
 *
 */
public class StickDataVo extends BaseValue {

    private static final long serialVersionUID = -1L;

    protected String hearterate;

    protected String oxygen;

    protected String steps;

    protected String batteryInfo;

    public String getHearterate() {
        return hearterate;
    }

    public void setHearterate(String hearterate) {
        this.hearterate = hearterate;
    }

    public String getOxygen() {
        return oxygen;
    }

    public void setOxygen(String oxygen) {
        this.oxygen = oxygen;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getBatteryInfo() {
        return batteryInfo;
    }

    public void setBatteryInfo(String batteryInfo) {
        this.batteryInfo = batteryInfo;
    }
}
