/*
 * Empty value type for work-order assignee handling that adds no fields or methods to BaseValue.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 工单设置安排人时的处理
 */
public class AssignmentHandler extends BaseValue {

	private static final long serialVersionUID = -1;

	
}
