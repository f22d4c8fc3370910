/*
 * Is a result type that adds one list of T to the success flag, code and description inherited
 * from ReturnValue.
 */
package com.selrorel.lib.restapi.vo.core;

import java.util.List;

/**
 * 带一个数据列表的返回值
 */
public class DataListValue<T> extends ReturnValue<T> {

	private static final long serialVersionUID = -4362088126960361727L;

	/** 数据列表 */
	protected List<T> dataList;

	/**
	 * Leaves success false and leaves code, desc and dataList null.
	 */
	public DataListValue() {
	}

	/**
	 * Sets code, desc and success through ReturnValue from the error code; dataList stays null
	 * until setDataList is called.
	 */
	public DataListValue(IErrorCode errorCode) {
		super(errorCode);
	}

	public List<T> getDataList() {
		return dataList;
	}

	public void setDataList(List<T> dataList) {
		this.dataList = dataList;
	}
}
