/*
 * Carries repair work-order counts by state as seven independent Long fields, each with a
 * getter/setter pair: all, sent, not checked, completed, archived, unhandled review and closed.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 
 * 报修工单数量
 *
 */
public class EventReportCountVo extends BaseValue {

	private static final long serialVersionUID = -1L;
	
	/**
	 * 所有的工单总和
	 */
    protected Long allCount;
    
    /**
     * 已经派发的工程单
     */
    protected Long sentedCount;
    
    /**
     * 未审核的工单
     */
    protected Long notCheckCount;
    
    /**
     * 已经完成的工单
     */
    protected Long completedCount;
    
    /**
     * 已经归档的工单
     */
    protected Long archivedCount;
    
    /**
     * 未处理的审核单数
     */
    protected Long unHandleCount;
    
    /**
     * 关闭的工单
     */
    protected Long closeCount;

	/**
	 * Each field is a boxed Long, so null means the count was not set, and code that unboxes it
	 * into a long gets a NullPointerException.
	 */
	public Long getCloseCount() {
		return closeCount;
	}

	public void setCloseCount(Long closeCount) {
		this.closeCount = closeCount;
	}

	public Long getUnHandleCount() {
		return unHandleCount;
	}

	public void setUnHandleCount(Long unHandleCount) {
		this.unHandleCount = unHandleCount;
	}

	/**
	 * allCount is stored as given rather than summed from the state counts; for example, allCount
	 * 10 with completedCount 12 is accepted. Consumers should not assume the parts add up.
	 */
	public Long getAllCount() {
		return allCount;
	}

	public void setAllCount(Long allCount) {
		this.allCount = allCount;
	}

	public Long getCompletedCount() {
		return completedCount;
	}

	public void setCompletedCount(Long completedCount) {
		this.completedCount = completedCount;
	}

	
	public Long getSentedCount() {
		return sentedCount;
	}

	public void setSentedCount(Long sentedCount) {
		this.sentedCount = sentedCount;
	}

	public Long getNotCheckCount() {
		return notCheckCount;
	}

	public void setNotCheckCount(Long notCheckCount) {
		this.notCheckCount = notCheckCount;
	}

	public Long getArchivedCount() {
		return archivedCount;
	}

	public void setArchivedCount(Long archivedCount) {
		this.archivedCount = archivedCount;
	}
    
    
}
