/*
 * Groups the parts that describe one app page: the page record, the app record, two layout records
 * and a list of page elements. Each part passes through its getter and setter unchanged.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;

public class AppPageInfoVo extends BaseValue {

	private static final long serialVersionUID = -1L;

	protected AppPageVo appPage;
	protected AppInfoVo appInfo;
	/**
	 * moduleStyle and menuStyle share the AppPageLayoutVo type, so only the field holding each one
	 * tells them apart, and swapping them still compiles without error.
	 */
	protected AppPageLayoutVo moduleStyle;
	protected AppPageLayoutVo menuStyle;
	protected List<AppPageElementVo> appLayoutList;

	public AppPageLayoutVo getMenuStyle() {
		return menuStyle;
	}

	public void setMenuStyle(AppPageLayoutVo menuStyle) {
		this.menuStyle = menuStyle;
	}

	public AppInfoVo getAppInfo() {
		return appInfo;
	}

	public void setAppInfo(AppInfoVo appInfo) {
		this.appInfo = appInfo;
	}

	public AppPageLayoutVo getModuleStyle() {
		return moduleStyle;
	}

	public void setModuleStyle(AppPageLayoutVo moduleStyle) {
		this.moduleStyle = moduleStyle;
	}

	public AppPageVo getAppPage() {
		return appPage;
	}

	public void setAppPage(AppPageVo appPage) {
		this.appPage = appPage;
	}

	public List<AppPageElementVo> getAppLayoutList() {
		return appLayoutList;
	}

	public void setAppLayoutList(List<AppPageElementVo> appLayoutList) {
		this.appLayoutList = appLayoutList;
	}

}
