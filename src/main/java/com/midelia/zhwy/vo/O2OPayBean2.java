/*
 * Holds a product payment request as strings: product id, order info, amount, channel and OEM
 * code, with plain getters and setters.
 */
package com.midelia.zhwy.vo;

/**
 * Payment request of a product order.
 */
public class O2OPayBean2 {
    private String productId;
    private String orderInfo;
    /**
     * Held as a String, unlike the Double amount of O2OPayBean, so any numeric format is kept as
     * given and not checked here.
     */
    private String amount;
    private String channel;
    private String oemCode;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }
}
