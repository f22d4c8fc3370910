/*
 * Holds a room's name and id as strings on top of BaseValue, each with a plain getter and setter.
 * Nothing is checked or defaulted, so both stay null until set.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class FamilyRoomList extends BaseValue {
	private static final long serialVersionUID = -3839669993797269205L;

	protected String roomName;
	protected String id;

	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
}
