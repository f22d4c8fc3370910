/*
 * Adds nothing to BaseValue; it only declares its own serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.parkinglot;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class ParkingRentalVo extends BaseValue {
	private static final long serialVersionUID = -1972835846659168565L;

}
