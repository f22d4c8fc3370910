/*
 * Holds one disease record from a person's profile: an id, creation and update times, the person's
 * id, a disease code and level, a symptom description and a status. All eight fields are Strings
 * passed straight through plain getters and setters, so ids, times and levels get no type or
 * format checks here. The accessors appear in a different order from the field declarations, which
 * has no effect on behavior.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 个人画像-用户疾病信息
 */
public class UserDiseaseVo extends BaseValue{


    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1L;
    
    /**
     * 自增ID
     */
    protected String id;
    
    /**
     * 创建日期
     */
    protected String gmtCreateTime;
    
    /**
     * 更新时间
     */
    protected String gmtUpdateTime;

    /**
     * 老人编号
     */
    protected String custGlobalId;
    
    /**
     * 病情代码
     */
    protected String diseaseCode;
    
    /**
     * 病情等级
     */
    protected String diseaseLevel;
    
    /**
     * 病情描述
     */
    protected String symptom;
    
    /**
     * 状态
     */
    protected String status;

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getCustGlobalId() {
        return custGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }

    public String getDiseaseCode() {
        return diseaseCode;
    }

    public void setDiseaseCode(String diseaseCode) {
        this.diseaseCode = diseaseCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGmtCreateTime() {
        return gmtCreateTime;
    }

    public void setGmtCreateTime(String gmtCreateTime) {
        this.gmtCreateTime = gmtCreateTime;
    }

    /**
     * The level is text, so comparing two levels as strings is lexical rather than numeric; for
     * example, "10" sorts before "9".
     */
    public String getDiseaseLevel() {
        return diseaseLevel;
    }

    public void setDiseaseLevel(String diseaseLevel) {
        this.diseaseLevel = diseaseLevel;
    }

    public String getGmtUpdateTime() {
        return gmtUpdateTime;
    }

    public void setGmtUpdateTime(String gmtUpdateTime) {
        this.gmtUpdateTime = gmtUpdateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
