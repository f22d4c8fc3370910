/*
 * Carries one blood-sugar detection report: bloodSugar, the fasting flag isAfterMeal and a
 * separate detectionResult, together with the identifier, time and result fields shared with the
 * other HealthDetectOn classes. Each field has a plain getter and setter with no checks.
 * bloodSugar and isAfterMeal match HealthDetectDataVo in name and type; detectionResult has no
 * counterpart there, so it is lost when copying into that class.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * HealthDetectOnBsVo Data Model
 *
 */
public class HealthDetectOnBsVo extends BaseValue {
    /**
     * Explicit serialization id, so the fields can change without breaking older serialized forms.
     */
    private static final long serialVersionUID = -1L;
    protected String detectResult; // 检测记录详细结果
    /**
     * Boxed Double: null when unset, and unboxing it then throws NullPointerException.
     */
    protected Double bloodSugar; // bs2.0特有字段 血糖值
    protected String tvboxId; // tvbox
    /**
     * Not checked against the A-prefix rule; callers test it themselves.
     */
    protected String busiId; // 中间反馈过程唯一id 默认已字母A开头 中间过程全部以A开头反馈
    protected String oemCode; // oemCode 来自tvbox
    /**
     * Any string is accepted, and its value is compared with equals against the listed
     * identifiers.
     */
    protected String type; // 点餐类型(血压:a59c5222-fe18-4b6e-8074-aa6bb40dd1d8,体温:41d38f79-d735-47e9-9221-ed622c978534,血氧脉率:b6d32c4d-ec0b-4c67-8670-25363662d59b,血糖:500ddd32-de5e-4081-9bef-332e2840f5a8,体脂率:7d0b0afb-fca9-4594-9aef-b14c92bcab2d,健康档案:c156acfb-de34-498a-8717-6414efeebc1c)
    protected String deviceId; // 7位mac地址
    protected String userId; // 用户手机号，做用户数据绑定 可删除字段
    /**
     * A String flag: compare with "1".equals(isAfterMeal); a null value matches neither code.
     */
    protected String isAfterMeal; // 是否空腹(bs2.0特有) [ 1 空腹 ==1 or ==0]
    /**
     * Separate from detectResult despite the similar name; the two are set and read independently.
     */
    protected String detectionResult; // 检测结果(bs2.0特有字段)
    protected String detectTime; // 检测时间
    protected String custGlobalId; // 中间反馈过程唯一id
    /**
     * String id; nothing here checks uniqueness.
     */
    protected String id;
    /**
     * result1 to result4 are four unrelated Strings stored as given.
     */
    protected String result4; // 二期和第一期的参数兼容
    protected String result3; // 二期和第一期的参数兼容 血氧仪结论
    protected String result2; // 二期和第一期的参数兼容 血氧仪结论
    protected String result1; // 二期和第一期的参数兼容 血氧仪结论

    public String getDetectResult() {
        return detectResult;
    }

    public void setDetectResult(String detectResult) {
        this.detectResult = detectResult;
    }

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

    public String getIsAfterMeal() {
        return isAfterMeal;
    }

    public void setIsAfterMeal(String isAfterMeal) {
        this.isAfterMeal = isAfterMeal;
    }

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

    public String getResult1() {
        return result1;
    }

    public void setResult1(String result1) {
        this.result1 = result1;
    }
}
