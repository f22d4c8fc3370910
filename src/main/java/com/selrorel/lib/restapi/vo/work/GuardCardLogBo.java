/*
 * Carries the patrol-log chart data: line-chart series as a raw list of lists, plus user, normal,
 * maintenance and offline counts as Integer values.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;

/**
 * 巡更 记录折线图
 * 
 */
public class GuardCardLogBo extends BaseValue {

	private static final long serialVersionUID = -1L;
	
	/**
	 * 折线图数据
	 */
	protected List<List>  dataList;
	
	/**
	 * 用户数量
	 */
	protected Integer  userNumber;
	
	/**
	 * 正常
	 */
	protected Integer  normalNumber;
	
	/**
	 * 维护
	 */
	protected Integer  maintenanceNumber;

	
    /**
     * 下线数量
     */
	protected Integer  offlineNumber;

	/**
	 * Nothing here checks that the normal, maintenance and offline counts sum to userNumber. Each
	 * count is stored as set, and null means unset.
	 */
	public Integer getOfflineNumber() {
		return offlineNumber;
	}

	public void setOfflineNumber(Integer offlineNumber) {
		this.offlineNumber = offlineNumber;
	}

	public Integer getNormalNumber() {
		return normalNumber;
	}

	public void setNormalNumber(Integer normalNumber) {
		this.normalNumber = normalNumber;
	}


	/**
	 * The inner lists are raw, so element types go unchecked and each reader must cast elements to
	 * whatever the filling code stored.
	 */
	public List<List> getDataList() {
		return dataList;
	}

	public void setDataList(List<List> dataList) {
		this.dataList = dataList;
	}

	public Integer getMaintenanceNumber() {
		return maintenanceNumber;
	}

	public void setMaintenanceNumber(Integer maintenanceNumber) {
		this.maintenanceNumber = maintenanceNumber;
	}

	public Integer getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(Integer userNumber) {
		this.userNumber = userNumber;
	}
	
	
}
