/*
 * Holds income figures for one supplier: amounts received and paid for a day and for a month, a
 * monthly rebate, and the supplier and user ids. Each field is a plain holder, and nothing here
 * computes one figure from another.
 */
package com.selrorel.lib.restapi.vo.shop;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class SupplierIncomeVo extends BaseValue {
	private static final long serialVersionUID = -1L;
    protected String supplierName;
    protected Integer supplierId;
    /**
     * Day and month amounts are separate Doubles. Month values are not summed from day values
     * here, and null marks a figure not filled in.
     */
    protected Double dayRecieve;
    protected Double monthPaid;
    protected Double monthRebate;
    protected Double dayPaid;
    /**
     * userId is a Long while supplierId is an Integer, so the two cannot be compared or swapped
     * without conversion.
     */
    protected Long userId;
    protected Double monthRecieve;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public Integer getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Integer supplierId) {
        this.supplierId = supplierId;
    }

    /**
     * Returns the boxed Double as stored. Unboxing a null into a primitive double throws
     * NullPointerException.
     */
    public Double getDayRecieve() {
        return dayRecieve;
    }

    public void setDayRecieve(Double dayRecieve) {
        this.dayRecieve = dayRecieve;
    }

    public Double getMonthPaid() {
        return monthPaid;
    }

    public void setMonthPaid(Double monthPaid) {
        this.monthPaid = monthPaid;
    }

    public Double getMonthRebate() {
        return monthRebate;
    }

    public void setMonthRebate(Double monthRebate) {
        this.monthRebate = monthRebate;
    }

    public Double getDayPaid() {
        return dayPaid;
    }

    public void setDayPaid(Double dayPaid) {
        this.dayPaid = dayPaid;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Double getMonthRecieve() {
        return monthRecieve;
    }

    public void setMonthRecieve(Double monthRecieve) {
        this.monthRecieve = monthRecieve;
    }
}
