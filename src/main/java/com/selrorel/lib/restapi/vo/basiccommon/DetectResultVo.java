/*
 * Adds nothing to BaseValue; it only declares its own serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class DetectResultVo extends BaseValue {
	private static final long serialVersionUID = -2528769778648774131L;

}
