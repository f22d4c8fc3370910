/*
 * Holds one room of a family, with its name, display order, device tally, default marker and
 * record timestamps, through plain accessors that store and return values unchanged.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class FamilyRoomVo extends BaseValue {

	private static final long serialVersionUID = -1L;

	protected String backgroundImg;

	protected String id;

	protected String gmtCreate;

	/**
	 * The device tally is kept as a string, not a number, so sorting or summing it requires
	 * parsing by the caller.
	 */
	protected String deviceNumber;

	protected String roomName;

	/**
	 * Nullable ordering value; comparisons that unbox it into an int throw NullPointerException
	 * when it is unset.
	 */
	protected Integer seq;

	/**
	 * defaultRoom, gmtCreate and gmtModified are free strings and are never parsed or checked
	 * here.
	 */
	protected String defaultRoom;

	protected String gmtModified;

	public String getFamilyId() {
		return familyId;
	}

	public void setFamilyId(String familyId) {
		this.familyId = familyId;
	}

	protected String familyId;

	public String getGmtModified() {
		return gmtModified;
	}

	public void setGmtModified(String gmtModified) {
		this.gmtModified = gmtModified;
	}

	public String getBackgroundImg() {
		return backgroundImg;
	}

	public void setBackgroundImg(String backgroundImg) {
		this.backgroundImg = backgroundImg;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(String gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public String getDeviceNumber() {
		return deviceNumber;
	}

	public void setDeviceNumber(String deviceNumber) {
		this.deviceNumber = deviceNumber;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public Integer getSeq() {
		return seq;
	}

	public void setSeq(Integer seq) {
		this.seq = seq;
	}

	public String getDefaultRoom() {
		return defaultRoom;
	}

	public void setDefaultRoom(String defaultRoom) {
		this.defaultRoom = defaultRoom;
	}
}
