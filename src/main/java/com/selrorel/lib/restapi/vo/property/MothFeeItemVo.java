/*
 * Declares only a serialVersionUID, so instances carry what BaseValue defines.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class MothFeeItemVo extends BaseValue {
	private static final long serialVersionUID = 3942737550966868533L;

}
