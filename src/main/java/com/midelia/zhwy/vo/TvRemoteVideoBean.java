/*
 * Mutable holder for eight string fields of a remote-video record, each read and written through
 * plain getters and setters with no checks, so unset fields stay null. It shares status,
 * videoRecordId, name and pushTime with RemoteVideoBean. In place of RemoteVideoBean's sender,
 * device and liveAddr fields it carries busiType, address, familyId and custGlobalId.
 */
package com.midelia.zhwy.vo;

public class TvRemoteVideoBean {

    /**
     * The fields have package access, so other classes in the vo package can read or write them
     * without the accessors.
     */
    String status;
    String videoRecordId;
    String name;
    String busiType;
    String address;
    String pushTime;
    String familyId;
    String custGlobalId;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVideoRecordId() {
        return videoRecordId;
    }

    public void setVideoRecordId(String videoRecordId) {
        this.videoRecordId = videoRecordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getCustGlobalId() {
        return custGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }
}
