/*
 * Plain holder for one payment: eight strings and one boxed amount. They are set and read through
 * accessors that do no checks or conversions. The fields have package access, so code in this
 * package can bypass the setters.
 */
package com.selrorel.lib.webapi.vo;

/**
 * Data of the page's property-fee payment: channel, order, amount, goods text, project, house, month and customer.
 */
public class PayTenementVo {
    String channel;
    String orderNo;
    /**
     * Boxed, so it is null until set. Unboxing it without a check throws a NullPointerException,
     * and no range or sign is enforced here.
     */
    Double amount;
    String goodsTitle;
    String goodsDescribe;
    String projectId;
    String houseNum;
    String yearofmonth;
    String custGlobalId;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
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

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getYearofmonth() {
        return yearofmonth;
    }

    public void setYearofmonth(String yearofmonth) {
        this.yearofmonth = yearofmonth;
    }

    public String getCustGlobalId() {
        return custGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }
}
