package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class Charge extends BaseValue {
	private static final long serialVersionUID = -2628606105686321984L;

}
