/*
 * Holds one entry of device history data as four values kept as Strings, set and read through
 * plain accessors. Because the numbers arrive as text, nothing here checks their range or format.
 * A caller that needs arithmetic must parse them and handle null or non-numeric text itself.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 设备历史数据信息查询
 */
public class StickDataVo extends BaseValue{


    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1L;

    /**
    * 心跳
    */
    protected String hearterate;

    /**
    * 血氧
    */
    protected String oxygen;

    /**
    * 步数
    */
    protected String steps;

    /**
    * 电量
    */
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
