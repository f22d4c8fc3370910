/*
 * Holds one setting for a person: the person's id, a setup code, its value, a minimum and maximum,
 * and a modified time, each kept as a String with plain accessors. Nothing here checks that
 * setupValue lies between setupValueMin and setupValueMax, or that the minimum is not above the
 * maximum. Callers that need the range must parse and compare the values themselves.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 老人设置信息表
 */
public class UserHealthSetupVo extends BaseValue{


    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1L;
    
    protected String id;
    
    /**
    * 老人全局ID
    */
    protected String custGlobalId;
    
    /**
     * 设置代码
     */
     protected String setupCode;
     
     /**
     * 设置值
     */
     protected String setupValue;
     
     /**
     * 最小值
     */
     protected String setupValueMin;
     
     /**
     * 最大值
     */
     protected String setupValueMax;
     
     /**
     * 更新时间
     */
     protected String gmtModified;

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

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

    /**
     * Comparing these bounds as strings is lexical, so "100" compares below "20". Parse them to
     * numbers before any range test.
     */
    public String getSetupValueMin() {
        return setupValueMin;
    }

    public void setSetupValueMin(String setupValueMin) {
        this.setupValueMin = setupValueMin;
    }

    public String getSetupValueMax() {
        return setupValueMax;
    }

    public void setSetupValueMax(String setupValueMax) {
        this.setupValueMax = setupValueMax;
    }
}
