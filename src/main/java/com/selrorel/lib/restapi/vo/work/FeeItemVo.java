/*
 * One chart fee item: a fee type string, a description and a list of Integer values.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;

/**
 * 费用项
 *
 */
public class FeeItemVo extends BaseValue {

	
	private static final long serialVersionUID = -1L;
	
	/**
	 * 费用类型
	 */
	protected String feeTeyp;
	
	/**
	 * 费用描述
	 */
	protected String desc;
	
	/**
	 * 集合
	 */
	protected List<Integer> dataList;
	
	public String getFeeTeyp() {
		return feeTeyp;
	}
	public void setFeeTeyp(String feeTeyp) {
		this.feeTeyp = feeTeyp;
	}
	/**
	 * Returns the stored list itself rather than a copy, so caller changes alter this item.
	 * Returns null if the list was never set.
	 */
	public List<Integer> getDataList() {
		return dataList;
	}
	public void setDataList(List<Integer> dataList) {
		this.dataList = dataList;
	}
	
	
    public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
    
    
    
}
