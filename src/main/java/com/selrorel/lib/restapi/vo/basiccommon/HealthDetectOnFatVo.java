/*
 * Carries one body-fat measurement record as a mutable bean. A caller fills it through the setters
 * and reads it back through the matching getters, with no logic in between. Identity fields
 * (record, user, device, customer and business ids), the measured values and four numbered result
 * strings sit side by side, and no code ties them together. Every field is protected, so
 * subclasses may read and write them without the accessors.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * No constructor is declared, so the implicit no-argument constructor leaves every field null
 * until a setter runs; anything else the object offers comes from BaseValue.
 */
public class HealthDetectOnFatVo extends BaseValue {

    /**
     * Java serialization checks this value when reading an object back. A stream written while it
     * is -1 only deserializes into a class that declares the same value, so changing it makes
     * earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = -1;

    /** 测量结果 */
    protected String detectResult;

    /** tvbox id */
    protected String tvboxId;

    /** 业务id */
    protected String busiId;

    /** 肌肉率 */
    protected Double musclePercent;

    /** 水分 */
    protected Double waterPercent;

    /** OEM CODE */
    protected String oemCode;

    /** 内脏脂肪等级 */
    protected Integer viscusFatLevel;

    /** 类型 */
    protected String type;

    /** 设备id */
    protected String deviceId;

    /** 用户id */
    protected String userId;

    /** 脂肪率 */
    protected Double fatPercent;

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

    /**
     * The percentages are boxed Double, so null means not set, and unboxing a null into a
     * primitive double throws NullPointerException. Nothing here fixes the scale, so 23 and 0.23
     * are both stored exactly as given.
     */
    public Double getMusclePercent() {
        return musclePercent;
    }

    public void setMusclePercent(Double musclePercent) {
        this.musclePercent = musclePercent;
    }

    public Double getWaterPercent() {
        return waterPercent;
    }

    public void setWaterPercent(Double waterPercent) {
        this.waterPercent = waterPercent;
    }

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    /**
     * The level is an Integer rather than a Double, so only whole numbers fit, and null again
     * means absent.
     */
    public Integer getViscusFatLevel() {
        return viscusFatLevel;
    }

    public void setViscusFatLevel(Integer viscusFatLevel) {
        this.viscusFatLevel = viscusFatLevel;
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

    public Double getFatPercent() {
        return fatPercent;
    }

    public void setFatPercent(Double fatPercent) {
        this.fatPercent = fatPercent;
    }

    /**
     * The time stays a String. No format is parsed or checked, so any text set here comes back
     * unchanged.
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
