/*
 * Is the base result type, holding a success flag, a status code and its description. It also
 * implements IErrorCode, with name() returning the code, so a result can be passed wherever an
 * error code is expected.
 */
package com.selrorel.lib.restapi.vo.core;

/**
 * 接口返回值：是否成功，状态码及其描述。状态码同时是本值的 {@link #name()}。
 * T 为子类所带数据的类型。
 */
public class ReturnValue<T> extends BaseValue implements IErrorCode {

	private static final long serialVersionUID = 2617470128463203341L;

	/** 是否成功 */
	protected boolean success;
	/** 状态码 */
	protected String code;
	/** 状态描述 */
	protected String desc;

	public ReturnValue() {
	}

	/**
	 * 以错误码构造：成功与否由错误码是否为 {@link IErrorCode#SUCCESS} 决定
	 */
	public ReturnValue(IErrorCode errorCode) {
		setErrorCode(errorCode);
	}

	/**
	 * Copies name() into code and getDesc() into desc, then derives success from code. code must
	 * be assigned first because the last step reads it. A null argument throws a
	 * NullPointerException.
	 */
	public void setErrorCode(IErrorCode errorCode) {
		this.code = errorCode.name();
		this.desc = errorCode.getDesc();
		// Recomputing success here overrides any earlier setSuccess call.
		this.success = SUCCESS.equals(code);
	}

	public boolean isSuccess() {
		return success;
	}

	/**
	 * Sets the flag directly. setCode and setDesc do not touch it, so success and code can
	 * disagree when they are set separately.
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public String name() {
		return code;
	}

	@Override
	public String toString() {
		return code + ":" + desc;
	}
}
