/*
 * Reports queue status with three Integer fields: the caller's own number, the number now being
 * served and how many are still ahead.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class CheckinQueueVo extends BaseValue {
	private static final long serialVersionUID = -1319274011015748046L;

	/** 排队号 */
	protected Integer seq;

	/** 当前办理号 */
	protected Integer nowSeq;

	/** 前面还有的人数 */
	protected Integer number;

	public Integer getSeq() {
		return seq;
	}

	public void setSeq(Integer seq) {
		this.seq = seq;
	}

	public Integer getNowSeq() {
		return nowSeq;
	}

	public void setNowSeq(Integer nowSeq) {
		this.nowSeq = nowSeq;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

}
