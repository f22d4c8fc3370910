/*
 * Holds the fields of one payment request: order id and order number, amount, channel, goods title
 * and description, and an OEM code. Plain getters and setters only; unset fields stay null.
 */
package com.midelia.zhwy.vo;

/**
 * Payment request of a shop order.
 */
public class O2OPayBean {
    /**
     * orderId and orderNo are separate fields; setting one does not fill the other.
     */
    private String orderId;
    private String orderNo;
    /**
     * A boxed Double, so it is null until set, and unboxing it then throws NullPointerException.
     */
    private Double amount;
    private String channel;
    private String goodsTitle;
    private String goodsDescribe;
    private String oemCode;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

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

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }
}
