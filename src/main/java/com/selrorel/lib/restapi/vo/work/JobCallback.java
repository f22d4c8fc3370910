/*
 * Empty job-callback value type that adds no fields or methods to BaseValue.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 作业回调
 *
 */
public class JobCallback extends BaseValue {

	private static final long serialVersionUID = -1L;
	
	

}
