/*
 * Adds no fields of its own; only a serialVersionUID is declared.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class ProprietorSingleHouseVo extends BaseValue {
	private static final long serialVersionUID = -4481855947420642757L;

}
