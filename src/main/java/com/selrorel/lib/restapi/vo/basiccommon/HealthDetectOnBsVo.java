/*
 * Carries one blood-sugar reading with its after-meal flag, plus the same device, user, customer,
 * box, business and OEM ids as the other detection objects. It is a plain bean whose getters and
 * setters pass values through unchanged. It holds two separate result strings, detectionResult and
 * detectResult, each with its own accessors, as well as result1 to result4. No code here fills or
 * syncs any of them.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * BS1000血糖仪的健康数据对象
 *
 */
public class HealthDetectOnBsVo extends BaseValue {

    /**
     * Set to -1 like its sibling objects, so the serialization identifier is unaffected by field
     * changes.
     */
    private static final long serialVersionUID = -1L;

    // 主健ID
    protected String id;

    // 血糖
    protected Double bloodSugar;

    // 是否是餐后：0:否；1:是
    protected String isAfterMeal;

    // 检测结果
    protected String detectionResult;

    // 检测结果
    protected String detectResult;

    // 检测设备类型
    protected String type;

    // 检测设备ID
    protected String deviceId;

    // 此用户Id 指Family表的 id
    protected String userId;

    // 所属OEM版本号
    protected String oemCode;

    // 业务ID
    protected String busiId;

    // 检测时间（open app 检测 生成数据的时间）
    protected String detectTime;

    // 客户ID
    protected String custGlobalId;

    // TVBOX ID
    protected String tvboxId;

    // 检测结果1
    protected String result1;

    // 检测结果2
    protected String result2;

    // 检测结果3
    protected String result3;

    // 检测结果4
    protected String result4;

    /**
     * Distinct from detectionResult: setDetectResult leaves that field unchanged, so a reader must
     * know which of the two the producer filled.
     */
    public String getDetectResult() {
        return detectResult;
    }

    public void setDetectResult(String detectResult) {
        this.detectResult = detectResult;
    }

    /**
     * A boxed Double that is null until set. Read it together with isAfterMeal, since the same
     * value can mean different things before and after a meal.
     */
    public Double getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(Double bloodSugar) {
        this.bloodSugar = bloodSugar;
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
     * Text "0" or "1" per the field comment. Null, the default, is neither, and setBloodSugar does
     * not set it.
     */
    public String getIsAfterMeal() {
        return isAfterMeal;
    }

    public void setIsAfterMeal(String isAfterMeal) {
        this.isAfterMeal = isAfterMeal;
    }

    /**
     * The second result field; it is neither copied from nor copied to detectResult.
     */
    public String getDetectionResult() {
        return detectionResult;
    }

    public void setDetectionResult(String detectionResult) {
        this.detectionResult = detectionResult;
    }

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

    /**
     * The first of four free result slots; each is set alone and may stay null.
     */
    public String getResult1() {
        return result1;
    }

    public void setResult1(String result1) {
        this.result1 = result1;
    }

}
