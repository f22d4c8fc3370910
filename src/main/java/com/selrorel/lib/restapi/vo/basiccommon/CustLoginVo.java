/*
 * Holds a customer's login data: a list of strings, a string-to-string map and four plain strings.
 * Each is read and written through a matching getter and setter, with no checks and no defaults,
 * so every field is null until it is set.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;
import java.util.List;
import java.util.Map;

public class CustLoginVo extends BaseValue {
	private static final long serialVersionUID = -2771199275516067253L;

	protected List<String> authModules;
	protected String globalId;
	protected String mobile;
	protected Map<String, String> userAttribute;
	protected String openId;
	protected String nickName;

	/**
	 * Returns the stored list itself, not a copy. Since the setter also keeps the caller's
	 * reference, a change made through either side shows up in the other.
	 */
	public List<String> getAuthModules() {
		return authModules;
	}
	public void setAuthModules(List<String> authModules) {
		this.authModules = authModules;
	}
	public String getGlobalId() {
		return globalId;
	}
	public void setGlobalId(String globalId) {
		this.globalId = globalId;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * Shares the map by reference in the same way as the list; null passes through unchanged and
	 * nothing checks for empty keys or values.
	 */
	public Map<String, String> getUserAttribute() {
		return userAttribute;
	}
	public void setUserAttribute(Map<String, String> userAttribute) {
		this.userAttribute = userAttribute;
	}
	public String getOpenId() {
		return openId;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
