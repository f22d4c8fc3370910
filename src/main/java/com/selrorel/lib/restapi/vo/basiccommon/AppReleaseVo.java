/*
 * Release value object: version code, package path, introduction text and forceUpdate value, each
 * a nullable field with plain accessors.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class AppReleaseVo extends BaseValue {
	private static final long serialVersionUID = 3372854668241293296L;

	/**
	 * Integer rather than int, so a value missing from the data stays null instead of becoming 0.
	 */
	protected Integer versionCode;
	protected String apkPath;
	protected String introduct;
	protected Integer forceUpdate;

	public Integer getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(Integer versionCode) {
		this.versionCode = versionCode;
	}
	public String getApkPath() {
		return apkPath;
	}
	public void setApkPath(String apkPath) {
		this.apkPath = apkPath;
	}
	public String getIntroduct() {
		return introduct;
	}
	public void setIntroduct(String introduct) {
		this.introduct = introduct;
	}
	public Integer getForceUpdate() {
		return forceUpdate;
	}
	public void setForceUpdate(Integer forceUpdate) {
		this.forceUpdate = forceUpdate;
	}
}
