/*
 * Adds nothing to BaseValue; it only declares its own serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class PublicCameraVo extends BaseValue {
	private static final long serialVersionUID = -645191816668809975L;

}
