/*
 * Subclass of BaseValue that adds no fields, only a fixed serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.shop;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class SupplierVo extends BaseValue {
	private static final long serialVersionUID = 2003713393239326837L;

}
