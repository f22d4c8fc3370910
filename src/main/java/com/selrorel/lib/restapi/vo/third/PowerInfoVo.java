/*
 * Carries one set of electrical readings for a device referenced by deviceGlobalId, along with
 * online, status and network-control flags and an update time. Measurements are Doubles and flags
 * and time are Strings. Every accessor stores or returns its field unchanged, so no unit
 * conversion, range check or parsing happens here.
 */
package com.selrorel.lib.restapi.vo.third;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 功耗信息
 */
public class PowerInfoVo extends BaseValue {

	private static final long serialVersionUID = -1L;

	protected String id;
	protected String title;
	protected String deviceGlobalId;
	/**
	 * power, watts, electricity and totalPower are separate fields, and none is computed from
	 * another here, so they agree only if the producer fills them that way.
	 */
	protected Double power;
	protected Double voltage;
	protected Double watts;
	protected Double temperature;
	/**
	 * Kept as raw text in whatever format the producer sets, and never parsed here.
	 */
	protected String updateTime;
	/**
	 * Like status and enableNetCtrl, this is a String flag whose permitted values are not defined
	 * here, so compare it as text.
	 */
	protected String online;
	protected Integer addr;
	protected Double electricity;
	protected Double totalPower;
	protected String status;
	protected String enableNetCtrl;

	public String getEnableNetCtrl() {
		return enableNetCtrl;
	}

	public void setEnableNetCtrl(String enableNetCtrl) {
		this.enableNetCtrl = enableNetCtrl;
	}

	public Double getElectricity() {
		return electricity;
	}

	public void setElectricity(Double electricity) {
		this.electricity = electricity;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDeviceGlobalId() {
		return deviceGlobalId;
	}

	public void setDeviceGlobalId(String deviceGlobalId) {
		this.deviceGlobalId = deviceGlobalId;
	}

	public Double getVoltage() {
		return voltage;
	}

	public void setVoltage(Double voltage) {
		this.voltage = voltage;
	}

	public Double getWatts() {
		return watts;
	}

	public void setWatts(Double watts) {
		this.watts = watts;
	}

	public Double getTemperature() {
		return temperature;
	}

	public void setTemperature(Double temperature) {
		this.temperature = temperature;
	}

	public String getOnline() {
		return online;
	}

	public void setOnline(String online) {
		this.online = online;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Double getPower() {
		return power;
	}

	public void setPower(Double power) {
		this.power = power;
	}

	public Integer getAddr() {
		return addr;
	}

	public void setAddr(Integer addr) {
		this.addr = addr;
	}

	public Double getTotalPower() {
		return totalPower;
	}

	public void setTotalPower(Double totalPower) {
		this.totalPower = totalPower;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
