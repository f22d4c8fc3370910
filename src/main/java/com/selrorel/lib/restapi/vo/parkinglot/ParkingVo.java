/*
 * Declares only a serialVersionUID, so instances carry what BaseValue defines.
 */
package com.selrorel.lib.restapi.vo.parkinglot;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class ParkingVo extends BaseValue {
	private static final long serialVersionUID = 2979021290193835483L;

}
