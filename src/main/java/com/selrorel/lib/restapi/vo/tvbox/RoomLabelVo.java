/*
 * Groups devices under one room label: a name, the roomLaber string, a device count and the
 * FamilyDeviceVo list. deviceCount is stored separately and never computed from devices, so a list
 * of three devices can sit beside a count of five. getDevices returns the stored list itself.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;

public class RoomLabelVo extends BaseValue {

	private static final long serialVersionUID = -1L;
	
	protected String roomLabelName;
	protected String roomLaber;
	protected Integer deviceCount;
	protected List<FamilyDeviceVo> devices;
	public String getRoomLabelName() {
		return roomLabelName;
	}
	public void setRoomLabelName(String roomLabelName) {
		this.roomLabelName = roomLabelName;
	}
	public String getRoomLaber() {
		return roomLaber;
	}
	public void setRoomLaber(String roomLaber) {
		this.roomLaber = roomLaber;
	}
	public Integer getDeviceCount() {
		return deviceCount;
	}
	public void setDeviceCount(Integer deviceCount) {
		this.deviceCount = deviceCount;
	}
	public List<FamilyDeviceVo> getDevices() {
		return devices;
	}
	public void setDevices(List<FamilyDeviceVo> devices) {
		this.devices = devices;
	}
}
