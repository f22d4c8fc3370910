/*
 * Adds no fields or methods to BaseValue beyond a serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.parkinglot;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class ParkingRentalApplyVo extends BaseValue {
	private static final long serialVersionUID = -674271423896647178L;

}
