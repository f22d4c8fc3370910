/*
 * Groups five per-status order counts, each an independent Integer with a plain getter and setter.
 * No total is kept or derived, so a caller summing them must handle any count left null.
 */
package com.selrorel.lib.restapi.vo.shop;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class OrderCountVo extends BaseValue {
	private static final long serialVersionUID = -1L;
	
	/**	 退款中 */
	protected Integer refundNum;
	/**	 待付款 */
	protected Integer pendingNum;
	/**	 待发货 */
	protected Integer toBeShippedNum;
	/**	 待评价 */
	protected Integer notEvaluatedNum;
	/**	 配送中 */
	protected Integer shippedNum;
	
	/**
	 * These getters return boxed Integers, so unboxing a null one, as in int n = getRefundNum(),
	 * throws NullPointerException.
	 */
	public Integer getRefundNum() {
		return refundNum;
	}
	public void setRefundNum(Integer refundNum) {
		this.refundNum = refundNum;
	}
	public Integer getPendingNum() {
		return pendingNum;
	}
	public void setPendingNum(Integer pendingNum) {
		this.pendingNum = pendingNum;
	}
	public Integer getToBeShippedNum() {
		return toBeShippedNum;
	}
	public void setToBeShippedNum(Integer toBeShippedNum) {
		this.toBeShippedNum = toBeShippedNum;
	}
	public Integer getNotEvaluatedNum() {
		return notEvaluatedNum;
	}
	public void setNotEvaluatedNum(Integer notEvaluatedNum) {
		this.notEvaluatedNum = notEvaluatedNum;
	}
	public Integer getShippedNum() {
		return shippedNum;
	}
	public void setShippedNum(Integer shippedNum) {
		this.shippedNum = shippedNum;
	}


	
}
