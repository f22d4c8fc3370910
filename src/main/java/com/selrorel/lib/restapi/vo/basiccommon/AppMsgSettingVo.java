/*
 * Message settings value object: four string fields with plain getters and setters. Values are
 * neither checked nor limited to a set here.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class AppMsgSettingVo extends BaseValue {
	private static final long serialVersionUID = -2181410733427858403L;

	/**
	 * All four are strings, so any text the data carries is kept as it comes, and an absent one
	 * stays null.
	 */
	protected String sound;
	protected String popFlag;
	protected String floatFlag;
	protected String lockFlag;

	public String getSound() {
		return sound;
	}
	public void setSound(String sound) {
		this.sound = sound;
	}
	public String getPopFlag() {
		return popFlag;
	}
	public void setPopFlag(String popFlag) {
		this.popFlag = popFlag;
	}
	public String getFloatFlag() {
		return floatFlag;
	}
	public void setFloatFlag(String floatFlag) {
		this.floatFlag = floatFlag;
	}
	public String getLockFlag() {
		return lockFlag;
	}
	public void setLockFlag(String lockFlag) {
		this.lockFlag = lockFlag;
	}
}
