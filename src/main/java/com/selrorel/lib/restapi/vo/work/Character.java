/*
 * Empty role-management value type that adds no fields or methods to BaseValue.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 角色管理
 *
 */
public class Character extends BaseValue {

	private static final long serialVersionUID = -1;
	
}
