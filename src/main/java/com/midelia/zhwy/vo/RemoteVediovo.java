/*
 * Holds one video call request: the call type as an int, the caller's mobile number, the sender
 * and recipient family ids, the owner id, the contact id and the contact name, with plain
 * accessors. It is Serializable and overrides toString to print every field.
 */
package com.midelia.zhwy.vo;

import java.io.Serializable;

/**
 * <p>
 * 功能：视频呼叫
 * <p>
 */

public class RemoteVediovo implements Serializable {
    /**
     * A primitive int, so it reads 0 when never set, and 0 is also one of the codes listed beside
     * it.
     */
    private int remoteType; //0，193，194,195,196 包房门铃，主门铃，外线，内线
    private String mobile; //呼叫人手机号
    private String sendFamilyId;//业主familyId
    private String recipientsFamilyId;//联系人familyId
    private String custGlobalId;//业主id
    private String senderId; //联系人ID
    private String name;//联系人name

    public int getRemoteType() {
        return remoteType;
    }

    public void setRemoteType(int remoteType) {
        this.remoteType = remoteType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSendFamilyId() {
        return sendFamilyId;
    }

    public void setSendFamilyId(String sendFamilyId) {
        this.sendFamilyId = sendFamilyId;
    }

    public String getRecipientsFamilyId() {
        return recipientsFamilyId;
    }

    public void setRecipientsFamilyId(String recipientsFamilyId) {
        this.recipientsFamilyId = recipientsFamilyId;
    }

    public String getCustGlobalId() {
        return custGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds one line of text from all seven fields; string values are wrapped in single quotes
     * and a null prints as null. For example, a bean with nothing set gives
     * RemoteVediovo{remoteType=0, mobile='null', ...}. The mobile number is included, so any log
     * of this text contains it.
     */
    @Override
    public String toString() {
        return "RemoteVediovo{" +
                "remoteType=" + remoteType +
                ", mobile='" + mobile + '\'' +
                ", sendFamilyId='" + sendFamilyId + '\'' +
                ", recipientsFamilyId='" + recipientsFamilyId + '\'' +
                ", custGlobalId='" + custGlobalId + '\'' +
                ", senderId='" + senderId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
