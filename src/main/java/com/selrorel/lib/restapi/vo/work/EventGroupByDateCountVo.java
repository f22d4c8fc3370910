/*
 * Carries work-order counts over four date windows (today, week, month and overall total), each
 * stored exactly as set.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 工单按照日期分组分析
 */
public class EventGroupByDateCountVo extends BaseValue {

	private static final long serialVersionUID = -1L;
	
	/**
	 * 月份数据
	 */
	protected Long monthNumber;
	/**
	 * 当天数据
	 */
	protected Long todayNumber;
	/**
	 * 总数据
	 */
	protected Long total;
	/**
	 * 一周数据
	 */
	protected Long weekNumber;
	
	/**
	 * No check ties total to the other windows; for example, total 5 with monthNumber 8 is
	 * accepted. Null means the value was not set.
	 */
	public Long getTotal() {
		return total;
	}

	public void setTotal(Long total) {
		this.total = total;
	}

	public Long getMonthNumber() {
		return monthNumber;
	}

	public void setMonthNumber(Long monthNumber) {
		this.monthNumber = monthNumber;
	}

	public Long getTodayNumber() {
		return todayNumber;
	}

	public void setTodayNumber(Long todayNumber) {
		this.todayNumber = todayNumber;
	}

	public Long getWeekNumber() {
		return weekNumber;
	}

	public void setWeekNumber(Long weekNumber) {
		this.weekNumber = weekNumber;
	}
	
	
}
