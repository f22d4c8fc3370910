/*
 * Carries today's work-order counts as Integer values: processed, unprocessed and the number
 * within one hour.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 
 * 统计当前日期的工单
 *
 */
public class EventNowDayVo extends BaseValue {

	
	private static final long serialVersionUID = -1L;
	
	/**
	 * 已处理工单数量
	 */
    protected Integer processedValue;
    /**
     * 未处理单数量
     */
    protected Integer unProcessedValue;
    /**
     * 一小时内的单数
     */
    protected Integer singleValue;
    
    /**
     * The values are boxed Integer, so null means unset. The class never derives unProcessedValue
     * from processedValue or from any total; each count is set separately.
     */
    public Integer getProcessedValue() {
		return processedValue;
	}
	public void setProcessedValue(Integer processedValue) {
		this.processedValue = processedValue;
	}
	
	
	
	public Integer getUnProcessedValue() {
		return unProcessedValue;
	}
	public void setUnProcessedValue(Integer unProcessedValue) {
		this.unProcessedValue = unProcessedValue;
	}
	public Integer getSingleValue() {
		return singleValue;
	}
	public void setSingleValue(Integer singleValue) {
		this.singleValue = singleValue;
	}
    
    
}
