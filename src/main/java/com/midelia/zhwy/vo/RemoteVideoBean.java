/*
 * Mutable holder for one remote-video message: ten string fields, each behind a plain getter and
 * setter with no checks or conversion, so any field stays null until it is set. toString prints
 * nine of those fields in its own order.
 */
package com.midelia.zhwy.vo;

public class RemoteVideoBean {

    /**
     * Every field is a String, pushTime included, so time values are kept as text and never parsed
     * here.
     */
    private String cmd;
    private String pushTime;
    private String tvFamilyId;
    private String senderId;
    private String sn;
    private String brandCode;
    private String liveAddr;
    private String status;
    private String videoRecordId;
    private String name;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getTvFamilyId() {
        return tvFamilyId;
    }

    public void setTvFamilyId(String tvFamilyId) {
        this.tvFamilyId = tvFamilyId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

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

	/**
	 * cmd is left out of this output, so logs built from toString never show the command value.
	 */
	@Override
	public String toString() {
		return "RemoteVideoBean{" +
				"brandCode='" + brandCode + '\'' +
				", liveAddr='" + liveAddr + '\'' +
				", status='" + status + '\'' +
				", videoRecordId='" + videoRecordId + '\'' +
				", name='" + name + '\'' +
				", sn='" + sn + '\'' +
				", senderId='" + senderId + '\'' +
				", tvFamilyId='" + tvFamilyId + '\'' +
				", pushTime='" + pushTime + '\'' +
				'}';
	}
}
