/*
 * Holds one fee summary as a mutable bean: three Double amounts, a project id, a house number and
 * a month label. Each value sits behind a plain getter and setter, and null means unset.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class MothFeeVo extends BaseValue {

    private static final long serialVersionUID = -1L;
    /**
     * amountTotal, amountNo and arrears are stored separately. Nothing computes one from the
     * others, so keeping them consistent is up to the caller.
     */
    protected Double amountTotal;
    protected String projectId;
    protected Double amountNo;
    protected String houseNum;
    protected Double arrears;
    /**
     * Month label kept as text with no format check, so readers that parse it depend on the
     * writer's format.
     */
    protected String yearofmonth;

    public String getYearofmonth() {
        return yearofmonth;
    }

    public void setYearofmonth(String yearofmonth) {
        this.yearofmonth = yearofmonth;
    }

    public Double getArrears() {
        return arrears;
    }

    public void setArrears(Double arrears) {
        this.arrears = arrears;
    }

    public Double getAmountTotal() {
        return amountTotal;
    }

    public void setAmountTotal(Double amountTotal) {
        this.amountTotal = amountTotal;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public Double getAmountNo() {
        return amountNo;
    }

    public void setAmountNo(Double amountNo) {
        this.amountNo = amountNo;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }
}
