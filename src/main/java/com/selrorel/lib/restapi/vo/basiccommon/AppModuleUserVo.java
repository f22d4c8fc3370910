/*
 * REST API value object with no fields beyond BaseValue's.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class AppModuleUserVo extends BaseValue {
	private static final long serialVersionUID = 1449120081272527419L;

}
