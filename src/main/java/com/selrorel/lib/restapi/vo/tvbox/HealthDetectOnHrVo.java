/*
 * Carries one heart-rate detection record as a plain value object. Fourteen String fields describe
 * the record, its owner and its textual results, and three Double fields hold the readings. Each
 * getter returns its field as stored and each setter overwrites it without any check. Calls can
 * therefore come in any order, and every instance field stays null until it is set. The class
 * computes nothing, so keeping the readings and the result strings consistent is left to the code
 * that fills the object.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 检测记录心率信息
 * 
 */
public class HealthDetectOnHrVo extends BaseValue {
	/**
	 * Fixed at -1. If instances go through Java serialization via the parent, changing this value
	 * makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = -1L;

	protected String type;
	protected String deviceId;
	protected String oemCode;
	protected String userId;
	/**
	 * Held as text, so no time format is parsed or checked here and any string is accepted.
	 */
	protected String detectTime;
	protected String custGlobalId;
	protected String tvboxId;
	protected String busiId;
	protected String id;
	protected String result1;
	protected String result2;
	protected String result3;
	protected String result4;
    protected String detectResult;
    
	/**
	 * Boxed Double, so a missing reading can stay null. Unboxing a null reading into a primitive
	 * double throws NullPointerException.
	 */
	protected Double realHeartRate;
	protected Double avgHeartRate;
	protected Double maxHeartRate;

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

	public Double getAvgHeartRate() {
		return avgHeartRate;
	}

	public void setAvgHeartRate(Double avgHeartRate) {
		this.avgHeartRate = avgHeartRate;
	}

	public Double getMaxHeartRate() {
		return maxHeartRate;
	}

	public void setMaxHeartRate(Double maxHeartRate) {
		this.maxHeartRate = maxHeartRate;
	}

	public Double getRealHeartRate() {
		return realHeartRate;
	}

	public void setRealHeartRate(Double realHeartRate) {
		this.realHeartRate = realHeartRate;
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
