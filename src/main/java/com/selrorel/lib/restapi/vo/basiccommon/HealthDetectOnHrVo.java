/*
 * Holds one heart-rate measurement record as a mutable bean whose setters store each field and
 * whose getters return it unchanged. Besides the ids, detection time and numbered result strings
 * shared with the other measurement beans, it carries three heart-rate readings. No code relates
 * those readings, so a maximum below the average is stored as given. Every field is protected and
 * starts null.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * With no declared constructor, a new instance has all fields null, and anything beyond these
 * accessors comes from BaseValue.
 */
public class HealthDetectOnHrVo extends BaseValue {

    /**
     * The serialization id is fixed at -1. Streams written with it only read back into a class
     * declaring the same value, so changing it breaks existing serialized data.
     */
    private static final long serialVersionUID = -1;

    /** 测量结果 */
    protected String detectResult;

    /** tvbox id */
    protected String tvboxId;

    /** 业务id */
    protected String busiId;

    /** OEM CODE */
    protected String oemCode;

    /** 类型 */
    protected String type;

    /** 设备ID */
    protected String deviceId;

    /** 用户ID */
    protected String userId;

    /** 检测时间 */
    protected String detectTime;

    /** 全局ID */
    protected String custGlobalId;

    /** ID */
    protected String id;

    /** result4 */
    protected String result4;

    /** result3 */
    protected String result3;

    /** 平均心率 */
    protected Double avgHeartRate;

    /** 最高心率 */
    protected Double maxHeartRate;

    /** 实时心率 */
    protected Double realHeartRate;

    /** result2 */
    protected String result2;

    /** result1 */
    protected String result1;

    public String getDetectResult() {
        return detectResult;
    }

    public void setDetectResult(String detectResult) {
        this.detectResult = detectResult;
    }

    public String getTvboxId() {
        return tvboxId;
    }

    public void setTvboxId(String tvboxId) {
        this.tvboxId = tvboxId;
    }

    public String getBusiId() {
        return busiId;
    }

    public void setBusiId(String busiId) {
        this.busiId = busiId;
    }

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The detection time is kept as a String and never parsed, so its format is whatever the
     * writer supplied.
     */
    public String getDetectTime() {
        return detectTime;
    }

    public void setDetectTime(String detectTime) {
        this.detectTime = detectTime;
    }

    public String getCustGlobalId() {
        return custGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The numbered result strings are stored verbatim, and this class gives them no format or
     * meaning.
     */
    public String getResult4() {
        return result4;
    }

    public void setResult4(String result4) {
        this.result4 = result4;
    }

    public String getResult3() {
        return result3;
    }

    public void setResult3(String result3) {
        this.result3 = result3;
    }

    /**
     * All three rates are boxed Double and stay null until set. A caller that unboxes one into a
     * double must check for null first or get a NullPointerException.
     */
    public Double getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(Double avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public Double getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(Double maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public Double getRealHeartRate() {
        return realHeartRate;
    }

    public void setRealHeartRate(Double realHeartRate) {
        this.realHeartRate = realHeartRate;
    }

    public String getResult2() {
        return result2;
    }

    public void setResult2(String result2) {
        this.result2 = result2;
    }

    public String getResult1() {
        return result1;
    }

    public void setResult1(String result1) {
        this.result1 = result1;
    }

}
