/*
 * Adds nothing to BaseValue; it only declares its own serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class SmsTemplateVo extends BaseValue {
	private static final long serialVersionUID = 1933293407293311810L;

}
