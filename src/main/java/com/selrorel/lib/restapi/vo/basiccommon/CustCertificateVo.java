package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * Four strings, each null until set.
 */
public class CustCertificateVo extends BaseValue {
	/**
	 * Changing this id makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1775021185678020198L;
	/** The customer, the certificate's number (the openId of the cloud it links to), the mobile and the certificate's type. */
	private String custGlobalId;
	private String openId;
	private String mobile;
	private String type;

	public String getCustGlobalId() {
		return custGlobalId;
	}

	public void setCustGlobalId(String custGlobalId) {
		this.custGlobalId = custGlobalId;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
