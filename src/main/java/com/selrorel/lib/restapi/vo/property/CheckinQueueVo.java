package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class CheckinQueueVo extends BaseValue {
	private static final long serialVersionUID = -1319274011015748046L;

}
