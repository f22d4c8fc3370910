/*
 * Carries eight strings: remoteType, snedMobile, recipientsMobile, sendFamilyId,
 * recipientsFamilyId, deviceGlobalId, boxGlobalId and custGlobalId. It can be built all at once
 * through the eight-argument constructor or field by field after the empty one, and every value
 * can be read or replaced later through its getter and setter, with no validation anywhere.
 */
package com.midelia.zhwy.data.ro;

public class SendRemoteVideoRo {
    String remoteType;
    String recipientsMobile;
    String snedMobile;
    String sendFamilyId;
    String recipientsFamilyId;
    String deviceGlobalId;
    String boxGlobalId;
    String custGlobalId;


    public SendRemoteVideoRo() {
    }

    /**
     * Parameter order differs from field order: snedMobile comes second and recipientsMobile
     * third, while the fields declare recipientsMobile first. Values are assigned by name, so a
     * caller passing arguments in field order would swap the two mobiles, and the compiler cannot
     * catch it because both are String.
     */
    public SendRemoteVideoRo(String remoteType, String snedMobile, String recipientsMobile, String sendFamilyId,
                             String recipientsFamilyId, String deviceGlobalId, String boxGlobalId, String custGlobalId) {
        this.remoteType = remoteType;
        this.snedMobile = snedMobile;
        this.recipientsMobile = recipientsMobile;
        this.sendFamilyId = sendFamilyId;
        this.recipientsFamilyId = recipientsFamilyId;
        this.deviceGlobalId = deviceGlobalId;
        this.boxGlobalId = boxGlobalId;
        this.custGlobalId = custGlobalId;
    }

    public String getRemoteType() {
        return remoteType;
    }

    public void setRemoteType(String remoteType) {
        this.remoteType = remoteType;
    }

    public String getRecipientsMobile() {
        return recipientsMobile;
    }

    public void setRecipientsMobile(String recipientsMobile) {
        this.recipientsMobile = recipientsMobile;
    }

    public String getSnedMobile() {
        return snedMobile;
    }

    public void setSnedMobile(String snedMobile) {
        this.snedMobile = snedMobile;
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

    public String getDeviceGlobalId() {
        return deviceGlobalId;
    }

    public void setDeviceGlobalId(String deviceGlobalId) {
        this.deviceGlobalId = deviceGlobalId;
    }

    public String getBoxGlobalId() {
        return boxGlobalId;
    }

    public void setBoxGlobalId(String boxGlobalId) {
        this.boxGlobalId = boxGlobalId;
    }

    public String getCustGlobalId() {
        return custGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }
}
