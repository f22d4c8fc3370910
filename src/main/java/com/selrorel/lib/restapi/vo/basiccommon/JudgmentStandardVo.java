/*
 * Holds two normal ranges, each a minimum and a maximum, in a mutable bean. The setters do not
 * check that a minimum stays below its maximum.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class JudgmentStandardVo extends BaseValue {

    private static final long serialVersionUID = -1;

    /** 第二项正常范围最大值 */
    protected Double maxStandard2;

    /** 正常范围最小值 */
    protected Double minStandard;

    /** 第二项正常范围最小值 */
    protected Double minStandard2;

    /** 正常范围最大值 */
    protected Double maxStandard;

    /**
     * The bounds are boxed Doubles, so a missing bound comes back null. A caller comparing a
     * reading such as 5.2 against getMaxStandard() must test for null before unboxing.
     */
    public Double getMaxStandard2() {
        return maxStandard2;
    }

    public void setMaxStandard2(Double maxStandard2) {
        this.maxStandard2 = maxStandard2;
    }

    public Double getMinStandard() {
        return minStandard;
    }

    public void setMinStandard(Double minStandard) {
        this.minStandard = minStandard;
    }

    public Double getMinStandard2() {
        return minStandard2;
    }

    public void setMinStandard2(Double minStandard2) {
        this.minStandard2 = minStandard2;
    }

    public Double getMaxStandard() {
        return maxStandard;
    }

    public void setMaxStandard(Double maxStandard) {
        this.maxStandard = maxStandard;
    }

}
