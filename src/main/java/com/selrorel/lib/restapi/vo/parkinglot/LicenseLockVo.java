/*
 * Declares only a serialVersionUID, so instances carry what BaseValue defines.
 */
package com.selrorel.lib.restapi.vo.parkinglot;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class LicenseLockVo extends BaseValue {
	private static final long serialVersionUID = -3733394952868381656L;

}
