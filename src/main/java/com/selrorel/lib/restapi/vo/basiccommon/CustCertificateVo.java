package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class CustCertificateVo extends BaseValue {
	private static final long serialVersionUID = 1775021185678020198L;

}
