/*
 * Carries an address, a videoRecordId and a busiType as plain strings over BaseValue, with no
 * checks. The videoRecordId shares its name with the one in RemoteVideoInfoVo, but nothing in this
 * class links the two. Each field stays null until set.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class RemoteVideoResponseVo extends BaseValue {
	private static final long serialVersionUID = 509895989354453093L;

	protected String address;
	protected String videoRecordId;
	protected String busiType;

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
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
}
