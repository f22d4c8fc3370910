/*
 * Holds a heart-rate range as a mutable bean: one pair of limits, a second pair labelled as set by
 * a doctor, and a default flag, all stored and returned as given.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class HeartRateVo extends BaseValue {

    private static final long serialVersionUID = -1;

    /** 是否是默认值 */
    protected String isDefault;

    /** 最低心率值 */
    protected String min;

    /** 最高心率值 */
    protected String max;

    /** 医生设置最低心率 */
    protected String doctorMin;

    /** 医生设置最高心率 */
    protected String doctorMax;

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * The limits are Strings, so any numeric check needs parsing first. Compared as text, "100"
     * sorts before "60".
     */
    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getDoctorMin() {
        return doctorMin;
    }

    public void setDoctorMin(String doctorMin) {
        this.doctorMin = doctorMin;
    }

    public String getDoctorMax() {
        return doctorMax;
    }

    public void setDoctorMax(String doctorMax) {
        this.doctorMax = doctorMax;
    }

}
