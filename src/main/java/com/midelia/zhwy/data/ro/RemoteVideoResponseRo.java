/*
 * Carries six strings for a remote video response: responseType, status, deviceGlobalId,
 * boxGlobalId, custGlobalId and videoRecordId. Only the implicit no-arg constructor exists, so all
 * six start null, and each is set and read independently through its own setter and getter, with
 * no checks on the values or on how they relate to one another.
 */
package com.midelia.zhwy.data.ro;

public class RemoteVideoResponseRo {
    private String responseType;
    private String status;
    private String deviceGlobalId;
    private String boxGlobalId;
    private String custGlobalId;
    private String videoRecordId;

    public String getResponseType() {
        return responseType;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getVideoRecordId() {
        return videoRecordId;
    }

    public void setVideoRecordId(String videoRecordId) {
        this.videoRecordId = videoRecordId;
    }
}
