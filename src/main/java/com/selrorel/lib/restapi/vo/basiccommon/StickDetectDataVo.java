/*
 * Holds one detection record from a device: an id and MAC, several time values, position fields,
 * the same readings as StickDataVo, battery, base station and a positioning type. Every field
 * except gpsType is a String, so times and coordinates are stored as whatever text was supplied
 * and are never converted or checked. All accessors are plain assignments and returns, and the
 * class keeps no link between related fields.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 检测设备信息
 */
public class StickDetectDataVo extends BaseValue{


    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1L;

    /**
     * Stored independently of dimension, and nothing in this class keeps the two position fields
     * consistent.
     */
    protected String longitude;

    /**
     * Kept apart from createTime, time, measureTime and formatTime; each of these five time values
     * is set on its own, and none is derived from another here.
     */
    protected String lastUpdateTime;
    /**
    * id*
    */
    protected String id;

    /**
    * 入库时间*
    */
    protected String createTime;

    /**
    * 经纬度*
    */
    protected String dimension;

    /**
    * mac地址
    */
    protected String mac;

    /**
    * 时间戳
    */
    protected String time;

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
    * 设备电量
    */
    protected String batteryInfo;

    /**
    * 基站编号
    */
    protected String baseStationNumber;

    /**
    * 1：网络定位  0：gps定位
    */
    protected Integer gpsType;

    /**
    * 测量时间long
    */
    protected String measureTime;

    /**
    * 格式化时间
    */
    protected String formatTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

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

    public String getBaseStationNumber() {
        return baseStationNumber;
    }

    public void setBaseStationNumber(String baseStationNumber) {
        this.baseStationNumber = baseStationNumber;
    }

    /**
     * gpsType is a boxed Integer, so an unset value reads as null, and unboxing it to an int
     * throws NullPointerException.
     */
    public Integer getGpsType() {
        return gpsType;
    }

    public void setGpsType(Integer gpsType) {
        this.gpsType = gpsType;
    }

    /**
     * Returned as text, so a caller that wants the numeric value must parse it, for example with
     * Long.parseLong, and handle null or malformed input.
     */
    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
