/*
 * Holds one parking payment request: order number, amount, channel, customer global id, fee type,
 * business id, parking lot code, and goods title and description. Plain getters and setters only,
 * and every field, boxed numbers included, stays null until set.
 */
package com.midelia.zhwy.vo;

/**
 * Payment request of a parking fee.
 */
public class PayParkingBean {
    private String orderNo;
    /**
     * A boxed Double: null until set, and unboxing it then throws NullPointerException.
     */
    private Double amount;
    private String channel;
    private String custGlobalId;
    /**
     * Also boxed, as Integer, so compare it with equals or unbox it only after a null check.
     */
    private Integer feeType;
    private String businessId;
    /**
     * Parking lot code and business id are plain strings; nothing here checks their format.
     */
    private String parkinglotCode;
    private String goodsTitle;
    private String goodsDescribe;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCustGlobalId() {
        return custGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }

    public Integer getFeeType() {
        return feeType;
    }

    public void setFeeType(Integer feeType) {
        this.feeType = feeType;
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

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsDescribe() {
        return goodsDescribe;
    }

    public void setGoodsDescribe(String goodsDescribe) {
        this.goodsDescribe = goodsDescribe;
    }
}
