/*
 * Groups the home-page work-order statistics for a day. It holds a month of per-day data, hourly
 * EventNowDayDataVo entries, the current EventNowDayVo counts, and two string maps for ratings and
 * processing speed.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;
import java.util.Map;

/**
 * 统计一天里面的工单(主页用使用)
 *
 */
public class EventRepostVo extends BaseValue {

	private static final long serialVersionUID = -1L;
	
	/**
	 * 一个月里面的工单处理情况
	 */
	protected List<List> dataList;
	
	/**
	 * 每个小时里面的工单处理情况
	 */
	protected List<EventNowDayDataVo> eventNowDayDataVo;
	
	/**
	 * 当前时间里面工单的情况
	 */
    protected EventNowDayVo eventNowDayVo;
    
    /**
     * 用户评价
     */
    protected Map<String,String> reputations;
    
    /**
     * 每个天数的处理速度
     */
    protected Map<String,String> processingSpeed;

	public List<EventNowDayDataVo> getEventNowDayDataVo() {
		return eventNowDayDataVo;
	}

	public void setEventNowDayDataVo(List<EventNowDayDataVo> eventNowDayDataVo) {
		this.eventNowDayDataVo = eventNowDayDataVo;
	}

	public EventNowDayVo getEventNowDayVo() {
		return eventNowDayVo;
	}

	public void setEventNowDayVo(EventNowDayVo eventNowDayVo) {
		this.eventNowDayVo = eventNowDayVo;
	}

	public Map<String, String> getReputations() {
		return reputations;
	}

	public void setReputations(Map<String, String> reputations) {
		this.reputations = reputations;
	}

	/**
	 * The inner lists are raw types, so the compiler does not check their element types. Readers
	 * must cast each element to whatever the filling code put there.
	 */
	public List<List> getDataList() {
		return dataList;
	}

	public void setDataList(List<List> dataList) {
		this.dataList = dataList;
	}

	

	/**
	 * Speeds, like ratings, are kept as a String-to-String map, so the reader has to parse any
	 * numeric values.
	 */
	public Map<String, String> getProcessingSpeed() {
		return processingSpeed;
	}

	public void setProcessingSpeed(Map<String, String> processingSpeed) {
		this.processingSpeed = processingSpeed;
	}
    
    
}
