/*
 * Carries a video device message with twelve String fields: the sender, brand code, live address,
 * online status, serial number, record id, family id, nickname, push time, validation code, app
 * key and access token. Each has a plain getter and setter with no checks. Every value therefore
 * reads exactly as it was last set, or null if it was never set.
 */
package com.midelia.zhwy.vo;

public class EzOpenVideoBean {
    private String senderId;//消息接收人id   企业id
    private String brandCode;
    /**
     * The live address is stored as given; the bean does not check its form.
     */
    private String liveAddr;
    /**
     * Status is a String code, so compare it with "1" or "2" as text, not as a number.
     */
    private String status;//状态 1，上线，2，下线
    private String sn;
    private String videoRecordId;
    private String tvFamilyId;
    private String name;//设备昵称
    /**
     * The push time is kept as text; the class does not parse it or order messages by it.
     */
    private String pushTime;
    private String validateCode;
    /**
     * appKey and accessToken are stored as given and returned unchanged. The bean has no toString,
     * so printing it shows only the default object text and not these values.
     */
    private String appKey;
    private String accessToken;

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getLiveAddr() {
        return liveAddr;
    }

    public void setLiveAddr(String liveAddr) {
        this.liveAddr = liveAddr;
    }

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

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getTvFamilyId() {
        return tvFamilyId;
    }

    public void setTvFamilyId(String tvFamilyId) {
        this.tvFamilyId = tvFamilyId;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }


    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
