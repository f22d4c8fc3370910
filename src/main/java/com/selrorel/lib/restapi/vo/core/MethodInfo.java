/*
 * Describes one REST endpoint for code generation: its name, URL, request method, description,
 * tags, parameter list and the names of its return wrapper and payload types. Each property is a
 * plain field with a getter and setter. Nothing derives name from url or checks that the two
 * agree, so the code that fills this object must keep them consistent.
 */
package com.selrorel.lib.restapi.vo.core;

import java.util.List;

/**
 * 生成代码用：一个接口方法，其地址、请求方式、参数及返回类型
 */
public class MethodInfo extends BaseValue {

	private static final long serialVersionUID = -6870311655206405136L;

	/** 方法名，取地址最后一段 */
	protected String name;
	/** 地址 */
	protected String url;
	/** 请求方式：GET、POST … */
	protected String type;
	protected String description;
	/**
	 * Is a single string rather than a list; any separator convention is left to the code that
	 * fills and reads it.
	 */
	protected String tags;
	/** 参数 */
	protected List<FieldInfo> fields;
	/** 返回值类型，如 DataValue */
	protected String returnTypeName;
	/** 返回值所带数据的类型，如 UserVo */
	protected String returnBeanName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public List<FieldInfo> getFields() {
		return fields;
	}

	/**
	 * Stores the list reference without copying it, so later edits to that list change this
	 * method's parameters too.
	 */
	public void setFields(List<FieldInfo> fields) {
		this.fields = fields;
	}

	/**
	 * Pairs with returnBeanName to name a generic result. For example, returnTypeName "DataValue"
	 * with returnBeanName "UserVo" describes DataValue<UserVo>.
	 */
	public String getReturnTypeName() {
		return returnTypeName;
	}

	public void setReturnTypeName(String returnTypeName) {
		this.returnTypeName = returnTypeName;
	}

	public String getReturnBeanName() {
		return returnBeanName;
	}

	public void setReturnBeanName(String returnBeanName) {
		this.returnBeanName = returnBeanName;
	}
}
