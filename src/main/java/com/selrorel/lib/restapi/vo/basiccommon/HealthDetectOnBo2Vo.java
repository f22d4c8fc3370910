/*
 * Carries one reading from a two-in-one device: oxygen saturation and pulse rate. It also holds
 * the ids that tie the reading to a device, user, customer, box, business record and OEM code.
 * Values pass through plain getters and setters unchanged, and both measures are boxed Doubles
 * that stay null until set. result1 to result4 are four free string slots beside detectResult, and
 * no code here gives any of them a fixed meaning.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 二合一取点机的健康数据对象
 *
 */
public class HealthDetectOnBo2Vo extends BaseValue {

    /**
     * Fixed at -1, matching the other health objects, so the serialization identifier survives
     * field changes.
     */
    private static final long serialVersionUID = -1L;

    // 主健ID
    protected String id;

    // 血氧饱和度（血氧）
    protected Double oxygenSaturation;

    // 血脉搏
    protected Double pulseRate;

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

    public String getDetectResult() {
        return detectResult;
    }

    public void setDetectResult(String detectResult) {
        this.detectResult = detectResult;
    }

    /**
     * Stored exactly as given; nothing links it to deviceId or checks that both belong to the same
     * setup.
     */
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
     * A boxed Double that stays null until set; unboxing it unchecked throws NullPointerException.
     */
    public Double getOxygenSaturation() {
        return oxygenSaturation;
    }

    public void setOxygenSaturation(Double oxygenSaturation) {
        this.oxygenSaturation = oxygenSaturation;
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

    /**
     * Per the field comment this holds a Family table id despite the name, so look it up there.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDetectTime() {
        return detectTime;
    }

    public void setDetectTime(String detectTime) {
        this.detectTime = detectTime;
    }

    /**
     * Named pulseRate here, while the blood-pressure object uses pulse; copying between the two
     * types needs the names mapped by hand.
     */
    public Double getPulseRate() {
        return pulseRate;
    }

    public void setPulseRate(Double pulseRate) {
        this.pulseRate = pulseRate;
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
     * The four result slots are independent; no order or fill rule is enforced, so result4 can be
     * set while result1 is null.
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
