/*
 * Is a paged result: the inherited list holds one page, while totalCount gives the number of items
 * across all pages.
 */
package com.selrorel.lib.restapi.vo.core;

/**
 * 分页返回值：一页的数据列表及总条数
 */
public class DataPageValue<T> extends DataListValue<T> {

	private static final long serialVersionUID = 7785010543291622395L;

	/** 总条数 */
	protected Long totalCount;

	public DataPageValue() {
	}

	public DataPageValue(IErrorCode errorCode) {
		super(errorCode);
	}

	/**
	 * Returns a Long, not a long, so the count is null until it is set; callers can tell an unset
	 * count from a real zero.
	 */
	public Long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Long totalCount) {
		this.totalCount = totalCount;
	}
}
