/*
 * Holds a videoRecordId, a custGlobalId and a remoteType, all set at creation by the only
 * constructor and each replaceable later through its setter.
 */
package com.midelia.zhwy.data.ro;

public class EndRemoteVideoRo {
    private String videoRecordId;
    private String custGlobalId;
    private String remoteType;


    public String getCustGlobalId() {
        return custGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }

    /**
     * Declaring this constructor removes Java's implicit no-arg one, so no instance exists without
     * all three arguments, though any of them may be null.
     */
    public EndRemoteVideoRo(String videoRecordId, String custGlobalId, String remoteType) {
        this.videoRecordId = videoRecordId;
        this.custGlobalId = custGlobalId;
        this.remoteType = remoteType;
    }

    public String getVideoRecordId() {
        return videoRecordId;
    }

    public void setVideoRecordId(String videoRecordId) {
        this.videoRecordId = videoRecordId;
    }

    public String getRemoteType() {
        return remoteType;
    }

    public void setRemoteType(String remoteType) {
        this.remoteType = remoteType;
    }
}
