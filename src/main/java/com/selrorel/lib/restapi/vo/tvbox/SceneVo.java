/*
 * Holds a scene's name and id as strings over BaseValue. Each has a plain getter and setter, with
 * no checks, and stays null until set.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class SceneVo extends BaseValue {
	private static final long serialVersionUID = -3608208259872575814L;

	protected String name;
	protected String id;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
}
