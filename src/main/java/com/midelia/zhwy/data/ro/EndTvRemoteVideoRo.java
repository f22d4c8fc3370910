/*
 * Carries a videoRecordId and a busiType as strings; both fields are package-private, so classes
 * in this package can read or write them without the accessors.
 */
package com.midelia.zhwy.data.ro;

public class EndTvRemoteVideoRo {
    String videoRecordId;
    String busiType;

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
}
