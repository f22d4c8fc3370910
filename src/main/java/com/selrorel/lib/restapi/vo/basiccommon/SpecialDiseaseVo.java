/*
 * Carries two flags about a person's special conditions as String fields with plain getters and
 * setters. The values are stored as given, with no parsing or check, so null, empty or any other
 * text passes through unchanged.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 专注画像-特殊疾病信息
 */
public class SpecialDiseaseVo extends BaseValue{


    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1L;
    
    protected String isHypertension;
    
    protected String isDiabetes;

    public String getIsHypertension() {
        return isHypertension;
    }

    public void setIsHypertension(String isHypertension) {
        this.isHypertension = isHypertension;
    }

    public String getIsDiabetes() {
        return isDiabetes;
    }

    public void setIsDiabetes(String isDiabetes) {
        this.isDiabetes = isDiabetes;
    }
    
    
}
