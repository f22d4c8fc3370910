/*
 * Pairs a status string with a videoRecordId on top of BaseValue, and checks neither. Both fields
 * are protected, so subclasses and classes in this package can set them without going through the
 * setters.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class RemoteVideoInfoVo extends BaseValue {
	private static final long serialVersionUID = -1786624226265404685L;

	protected String status;
	protected String videoRecordId;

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
}
