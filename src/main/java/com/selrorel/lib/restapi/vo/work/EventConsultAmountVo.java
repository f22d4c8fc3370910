/*
 * Carries three work-order consultation counts for the workbench: not yet checked, not yet replied
 * and replied.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 工作台工单咨询
 *
 */
public class EventConsultAmountVo extends BaseValue {

	private static final long serialVersionUID = -1L;
	
	/**
	 * 尚未审核工单数
	 */
	protected Long notCheckAmount;
	
	/**
	 * 尚未回复工单数
	 */
	protected Long notReplyAmount;
	
	/**
	 * 已回复工单数
	 */
	protected Long hasReplyAmount;

	/**
	 * The counts are boxed Long, so an unset value reads as null and unboxing it into a long
	 * throws NullPointerException. Nothing here requires the three counts to agree with any total.
	 */
	public Long getHasReplyAmount() {
		return hasReplyAmount;
	}

	public void setHasReplyAmount(Long hasReplyAmount) {
		this.hasReplyAmount = hasReplyAmount;
	}

	public Long getNotCheckAmount() {
		return notCheckAmount;
	}

	public void setNotCheckAmount(Long notCheckAmount) {
		this.notCheckAmount = notCheckAmount;
	}

	public Long getNotReplyAmount() {
		return notReplyAmount;
	}

	public void setNotReplyAmount(Long notReplyAmount) {
		this.notReplyAmount = notReplyAmount;
	}
	
	
}
