/*
 * Adds no fields of its own; only a serialVersionUID is declared.
 */
package com.selrorel.lib.restapi.vo.parkinglot;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class ParkingBookVo extends BaseValue {
	private static final long serialVersionUID = 3339436774864792048L;

}
