/*
 * Carries the home-page payment analysis: online payment counts for a day and for a month, a list
 * of FeeItemVo items and one FeeItemDataVo.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;

/**
 * 首页缴费分析
 *
 */
public class FeeVo extends BaseValue {

	
	private static final long serialVersionUID = -1L;
	
	/**
	 * 线上缴费笔数(天)
	 */
	protected  Integer onlineDayNum;
	
	/**
	 * 线上缴费笔数(月)
	 */
	protected  Integer onlineMonthNum;
	
	/**
	 * 左下角一些缴费需求(集合集合)
	 */
	protected List<FeeItemVo> feeItemVoList;
	
	/**
	 * 右上角一些缴费需求(一个列表)
	 */
	protected FeeItemDataVo  dataList;
    

	public Integer getOnlineMonthNum() {
		return onlineMonthNum;
	}

	public void setOnlineMonthNum(Integer onlineMonthNum) {
		this.onlineMonthNum = onlineMonthNum;
	}

	public Integer getOnlineDayNum() {
		return onlineDayNum;
	}

	public void setOnlineDayNum(Integer onlineDayNum) {
		this.onlineDayNum = onlineDayNum;
	}

	/**
	 * Despite its name, dataList holds a single FeeItemDataVo rather than a list; the item list is
	 * reached through getFeeItemVoList.
	 */
	public FeeItemDataVo getDataList() {
		return dataList;
	}

	public void setDataList(FeeItemDataVo dataList) {
		this.dataList = dataList;
	}

	/**
	 * Returns the stored list reference, so changes made through it show up in this object.
	 */
	public List<FeeItemVo> getFeeItemVoList() {
		return feeItemVoList;
	}

	public void setFeeItemVoList(List<FeeItemVo> feeItemVoList) {
		this.feeItemVoList = feeItemVoList;
	}
	
	
}
