/*
 * Describes one parameter or property by four strings: name, type, format and description. It is
 * used as the list element of MethodInfo and VoInfo.
 */
package com.selrorel.lib.restapi.vo.core;

/**
 * 生成代码用：一个参数或属性的名称、类型、格式及描述
 */
public class FieldInfo extends BaseValue {

	private static final long serialVersionUID = -2206330812693460519L;

	protected String name;
	protected String type;
	/**
	 * Nothing here validates these four strings or ties them to one another. Each setter stores
	 * its argument as given, including null.
	 */
	protected String format;
	protected String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
