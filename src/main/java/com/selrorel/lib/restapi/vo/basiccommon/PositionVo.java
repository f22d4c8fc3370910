package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class PositionVo extends BaseValue {
	private static final long serialVersionUID = -3768762265409005607L;

}
