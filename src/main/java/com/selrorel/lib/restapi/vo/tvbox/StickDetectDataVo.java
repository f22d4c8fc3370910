/*
 * Holds one detection record from a device: identifiers, several time fields, step count, heart
 * and oxygen readings, battery, position and GPS type. Every value is stored and returned exactly
 * as set, with no parsing or validation. All fields are strings except gpsType, so number and date
 * handling is left to the code that fills or reads the object.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 设备检测数据
 *
 */
public class StickDetectDataVo extends BaseValue {

    private static final long serialVersionUID = -1L;

    protected String id;

    protected String formatTime;

    /**
     * time, formatTime, measureTime, createTime and lastUpdateTime are independent strings;
     * nothing here derives one from another or fixes a date format.
     */
    protected String time;
    /**
     * 基站编号
     */
    protected String baseStationNumber;
    /**
     * 测量时间
     */
    protected String measureTime;
    /**
     * 步数
     */
    protected String steps;
    /**
     * mac地址
     */
    protected String mac;

    protected String batteryInfo;

    protected String createTime;

    /**
     * The only non-string field: a boxed Integer that is null until set, so unboxing it without a
     * check can throw NullPointerException.
     */
    protected Integer gpsType;

    protected String oxygen;

    protected String hearterate;

    /**
     * dimension and longitude are kept as text, so this class does no coordinate parsing or range
     * check.
     */
    protected String dimension;

    protected String lastUpdateTime;

    protected String longitude;

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public String getBaseStationNumber() {
        return baseStationNumber;
    }

    public void setBaseStationNumber(String baseStationNumber) {
        this.baseStationNumber = baseStationNumber;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getBatteryInfo() {
        return batteryInfo;
    }

    public void setBatteryInfo(String batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getGpsType() {
        return gpsType;
    }

    /**
     * Accepts any Integer, including null; no set of allowed values is checked.
     */
    public void setGpsType(Integer gpsType) {
        this.gpsType = gpsType;
    }

    public String getHearterate() {
        return hearterate;
    }

    public void setHearterate(String hearterate) {
        this.hearterate = hearterate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getOxygen() {
        return oxygen;
    }

    public void setOxygen(String oxygen) {
        this.oxygen = oxygen;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
