package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 用户健康设置阈值
 *
 */
public class UserHealthSetupVo extends BaseValue {

    /**
     * A fixed serialVersionUID keeps serialized copies loadable after fields are added.
     */
    private static final long serialVersionUID = -1L;

    /**
     * A threshold record belongs to the customer in custGlobalId and is keyed by setupCode.
     */
    protected String id;
    /**
     * 用户id
     */
    protected String custGlobalId;
    /**
     * 高血压 ============= SP stolic HighPressure 高脂血症 ============= HL Hyperlipidemia Blood Lipid 心跳过速 ============= PC
     * PalpitationsAnd Cardiovascular 糖尿病 ============= DM Diabetes Mellitus 尿酸 ============= UA Uric Acid 心电异常 =============
     * EA ECG Abnormalities 体温 ============= BT BodyTemperature 心跳 ============= H Heart Rate 舒张压 ============= DP
     * Diastolic Pressure 收缩压 ============= SP Stolic Pressure 血量 ============= BQ Blood Quantity
     */
    protected String setupCode;
    /**
     * setupValue, setupValueMin and setupValueMax are all Strings. Nothing here checks that they
     * are numeric or that min does not exceed max.
     */
    protected String setupValue;

    protected String setupValueMin;

    protected String setupValueMax;

    /**
     * gmtModified is text, so this class does no date parsing or comparison.
     */
    protected String gmtModified;

    public String getSetupValueMax() {
        return setupValueMax;
    }

    public void setSetupValueMax(String setupValueMax) {
        this.setupValueMax = setupValueMax;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    /**
     * setupCode takes the short codes listed in the field doc. It is free text here, so callers
     * must match codes exactly, including case.
     */
    public String getSetupCode() {
        return setupCode;
    }

    public void setSetupCode(String setupCode) {
        this.setupCode = setupCode;
    }

    public String getSetupValue() {
        return setupValue;
    }

    public void setSetupValue(String setupValue) {
        this.setupValue = setupValue;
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

    public String getSetupValueMin() {
        return setupValueMin;
    }

    public void setSetupValueMin(String setupValueMin) {
        this.setupValueMin = setupValueMin;
    }
}
