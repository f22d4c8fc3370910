/*
 * Declares only a serialVersionUID, so instances carry what BaseValue defines.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class PublicKey extends BaseValue {
	private static final long serialVersionUID = -4163896659269768625L;

}
