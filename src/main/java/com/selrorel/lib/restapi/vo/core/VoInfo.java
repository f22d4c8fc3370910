/*
 * Describes one value class for code generation by its name and a list of FieldInfo entries.
 */
package com.selrorel.lib.restapi.vo.core;

import java.util.List;

/**
 * 生成代码用：一个 VO 类的名称及其属性
 */
public class VoInfo extends BaseValue {

	private static final long serialVersionUID = 3310447617226301928L;

	protected String name;
	protected List<FieldInfo> fields;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<FieldInfo> getFields() {
		return fields;
	}

	/**
	 * Keeps the caller's list reference; no copy is made and null is accepted.
	 */
	public void setFields(List<FieldInfo> fields) {
		this.fields = fields;
	}
}
