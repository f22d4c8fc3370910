/*
 * Holds agreeStatus, videoRecordId, busiType and custGlobalId as package-private strings with
 * plain accessors; videoRecordId and busiType match the two fields of EndTvRemoteVideoRo, and all
 * four start null because only the implicit constructor exists.
 */
package com.midelia.zhwy.data.ro;

public class TvRemoteVideoResponseRo {
    String agreeStatus;
    String videoRecordId;
    String busiType;
    String custGlobalId;

    public String getAgreeStatus() {
        return agreeStatus;
    }

    public void setAgreeStatus(String agreeStatus) {
        this.agreeStatus = agreeStatus;
    }

    public String getVideoRecordId() {
        return videoRecordId;
    }

    public void setVideoRecordId(String videoRecordId) {
        this.videoRecordId = videoRecordId;
    }

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public String getCustGlobalId() {
        return custGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }
}
