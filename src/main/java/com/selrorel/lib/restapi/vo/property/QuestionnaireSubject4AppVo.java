/*
 * Adds no fields or methods to BaseValue beyond a serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class QuestionnaireSubject4AppVo extends BaseValue {
	private static final long serialVersionUID = 736811215352560660L;

}
