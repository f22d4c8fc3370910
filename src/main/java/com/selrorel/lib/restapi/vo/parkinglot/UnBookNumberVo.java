/*
 * Pairs a count held in unBookNumber with the parking lot name and code it belongs to, as plain
 * settable fields over BaseValue.
 */
package com.selrorel.lib.restapi.vo.parkinglot;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class UnBookNumberVo extends BaseValue{
    private static final long serialVersionUID = -1L;

    /**
     * Integer wrapper, so the count may be null; unboxing it without a check throws
     * NullPointerException.
     */
    protected Integer unBookNumber;

    protected String parkinglotName;

    protected String parkinglotCode;

    public Integer getUnBookNumber() {
        return unBookNumber;
    }

    public void setUnBookNumber(Integer unBookNumber) {
        this.unBookNumber = unBookNumber;
    }

    public String getParkinglotName() {
        return parkinglotName;
    }

    public void setParkinglotName(String parkinglotName) {
        this.parkinglotName = parkinglotName;
    }

    public String getParkinglotCode() {
        return parkinglotCode;
    }

    public void setParkinglotCode(String parkinglotCode) {
        this.parkinglotCode = parkinglotCode;
    }
}
