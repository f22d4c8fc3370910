/*
 * Adds nothing to BaseValue; it only declares its own serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class QuestionnaireSubjectItemVo extends BaseValue {
	private static final long serialVersionUID = -4093501043513430520L;

}
