package com.selrorel.lib.restapi.vo.parkinglot;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class Charge extends BaseValue {
	private static final long serialVersionUID = -1760083619368009222L;

}
