package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class Charge extends BaseValue {
	private static final long serialVersionUID = 828245140323947192L;

}
