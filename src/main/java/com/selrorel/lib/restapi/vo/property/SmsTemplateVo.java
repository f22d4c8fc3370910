/*
 * Adds no fields or methods to BaseValue beyond a serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class SmsTemplateVo extends BaseValue {
	private static final long serialVersionUID = -4532196328230058510L;

}
