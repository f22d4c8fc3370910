/*
 * Carries one uric-acid detection record, field for field like the cholesterol record except that
 * its only Double reading is uricAcid. Getters and setters pass values straight through, so the
 * object is mutable, keeps no invariants and leaves every instance field null until set. The
 * shared fields are declared separately in each record class rather than inherited. A change to
 * one record's fields therefore does not reach the others.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 检测记录 尿酸信息
 * 
 */
public class HealthDetectOnUaVo extends BaseValue {
	private static final long serialVersionUID = -1L;

	protected String type;
	protected String deviceId;
	protected String oemCode;
	protected String userId;
	protected String detectTime;
	protected String custGlobalId;
	protected String tvboxId;
	protected String busiId;
	protected String id;
	protected String result1;
	protected String result2;
	protected String result3;
	protected String result4;
    /**
     * detectResult is a single string kept alongside result1 to result4, and the class does not
     * derive it from uricAcid.
     */
    protected String detectResult;
    
	/**
	 * Nullable Double. The class applies no unit or range check, so negative or out-of-range
	 * values are stored exactly as given.
	 */
	protected Double uricAcid;

	public String getDetectResult() {
		return detectResult;
	}

	public void setDetectResult(String detectResult) {
		this.detectResult = detectResult;
	}

	public String getTvboxId() {
		return tvboxId;
	}

	public void setTvboxId(String tvboxId) {
		this.tvboxId = tvboxId;
	}

	public String getBusiId() {
		return busiId;
	}

	public void setBusiId(String busiId) {
		this.busiId = busiId;
	}

	public String getOemCode() {
		return oemCode;
	}

	public void setOemCode(String oemCode) {
		this.oemCode = oemCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDetectTime() {
		return detectTime;
	}

	public void setDetectTime(String detectTime) {
		this.detectTime = detectTime;
	}

	public String getCustGlobalId() {
		return custGlobalId;
	}

	public void setCustGlobalId(String custGlobalId) {
		this.custGlobalId = custGlobalId;
	}

	public Double getUricAcid() {
		return uricAcid;
	}

	public void setUricAcid(Double uricAcid) {
		this.uricAcid = uricAcid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getResult4() {
		return result4;
	}

	public void setResult4(String result4) {
		this.result4 = result4;
	}

	public String getResult3() {
		return result3;
	}

	public void setResult3(String result3) {
		this.result3 = result3;
	}

	public String getResult2() {
		return result2;
	}

	public void setResult2(String result2) {
		this.result2 = result2;
	}

	public String getResult1() {
		return result1;
	}

	public void setResult1(String result1) {
		this.result1 = result1;
	}

}
