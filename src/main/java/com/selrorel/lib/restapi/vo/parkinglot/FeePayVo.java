/*
 * Carries one fee-payment record as plain mutable properties on top of BaseValue, with no logic of
 * its own. Each getter returns the field exactly as last set, so any field may be null until its
 * setter runs. Nothing here checks that the codes, amounts or time strings agree with each other.
 */
package com.selrorel.lib.restapi.vo.parkinglot;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class FeePayVo extends BaseValue {
    /**
     * Java serialization reads this only if BaseValue makes the class Serializable; changing the
     * value makes instances serialized under -1 fail to deserialize.
     */
    private static final long serialVersionUID = -1L;
    protected String id;
    protected String businessId;
    protected String parkinglotCode;
    protected String orderNo;
    protected String goodsTitle;
    /**
     * Integer code with no range check here, as are payType, payChannel and status; being a
     * wrapper it can be null, so unboxing it into an int throws NullPointerException.
     */
    protected Integer feeType;

    /**
     * Creation time kept as text with no format parsed or enforced, so ordering records by it
     * depends on how callers write it.
     */
    protected String gmtCreate;
    /**
     * Amount held as Double, a binary floating value, so a fee such as 0.1 is stored
     * approximately; it may also be null.
     */
    protected Double payFee;
    protected Integer payType;
    protected String chargeId;
    protected String payer;
    /**
     * Uses the same Double representation as payFee, but no code here relates the two, so no net
     * amount is derived in this class.
     */
    protected Double benefit;
    protected Integer payChannel;
    protected Integer status;


    /**
     * Kept as a String rather than a Boolean, so callers compare text values to read it.
     */
    protected String isMyself;

    protected String payee;

    protected String license;

    /** 缴费时间 **/
    protected String payTime ;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getParkinglotCode() {
        return parkinglotCode;
    }

    public void setParkinglotCode(String parkinglotCode) {
        this.parkinglotCode = parkinglotCode;
    }

    public Integer getFeeType() {
        return feeType;
    }

    public void setFeeType(Integer feeType) {
        this.feeType = feeType;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public Double getBenefit() {
        return benefit;
    }

    public void setBenefit(Double benefit) {
        this.benefit = benefit;
    }

    public String getIsMyself() {
        return isMyself;
    }

    public void setIsMyself(String isMyself) {
        this.isMyself = isMyself;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public Double getPayFee() {
        return payFee;
    }

    public void setPayFee(Double payFee) {
        this.payFee = payFee;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public Integer getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(Integer payChannel) {
        this.payChannel = payChannel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
