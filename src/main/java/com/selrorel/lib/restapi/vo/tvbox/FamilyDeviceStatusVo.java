/*
 * Carries a per-room tally of devices as three nullable counters plus the room's label and name,
 * read and written through plain accessors with no derived values.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class FamilyDeviceStatusVo extends BaseValue {

	private static final long serialVersionUID = -1L;

	/**
	 * offNum, offOnlineNum and onNum are independent and nullable; no total is kept or checked, so
	 * unboxing an unset counter throws NullPointerException.
	 */
	protected Integer offNum;

	protected String roomLabel;

	protected Integer offOnlineNum;

	protected Integer onNum;

	protected String roomLabelName;

	public String getRoomLabelName() {
		return roomLabelName;
	}

	public void setRoomLabelName(String roomLabelName) {
		this.roomLabelName = roomLabelName;
	}

	public Integer getOffNum() {
		return offNum;
	}

	public void setOffNum(Integer offNum) {
		this.offNum = offNum;
	}

	public String getRoomLabel() {
		return roomLabel;
	}

	public void setRoomLabel(String roomLabel) {
		this.roomLabel = roomLabel;
	}

	public Integer getOffOnlineNum() {
		return offOnlineNum;
	}

	public void setOffOnlineNum(Integer offOnlineNum) {
		this.offOnlineNum = offOnlineNum;
	}

	public Integer getOnNum() {
		return onNum;
	}

	public void setOnNum(Integer onNum) {
		this.onNum = onNum;
	}
}
