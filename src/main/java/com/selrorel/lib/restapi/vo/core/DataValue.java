/*
 * Is a result that pairs ReturnValue's status fields with a single data object of type T.
 */
package com.selrorel.lib.restapi.vo.core;

/**
 * 带一个数据对象的返回值
 */
public class DataValue<T> extends ReturnValue<T> {

	private static final long serialVersionUID = 5187392754208874196L;

	/** 数据 */
	protected T data;

	public DataValue() {
	}

	/**
	 * Takes its status from the error code; data is left null until setData is called.
	 */
	public DataValue(IErrorCode errorCode) {
		super(errorCode);
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
