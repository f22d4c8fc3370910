package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.Map;

/**
 * Combined health detection message carrying every measured value for one person at one detection
 * time.
 */
public class PensionHealthDetectMsgVo extends BaseValue {

	/**
	 * Shares the package-wide serialVersionUID of -1L.
	 */
	private static final long serialVersionUID = -1L;

	protected String id;
	/**
	 * Each reading is a boxed Double, so a measurement that was not taken stays null rather than
	 * reading as zero.
	 */
	protected Double uricAcid;
	protected Double systolicPress;
	protected Double totalCholesterol;
	protected Double temperature;
	protected Double pulse;
	protected String custGlobalId;
	/**
	 * Detection time is kept as text with no enforced format.
	 */
	protected String detectTime;
	protected Double fatPercent;
	protected Double diastolicPress;
	protected Double heartRate;
	protected Double musclePercent;
	protected Double bloodSugar;
	protected Double oxygenSaturation;
	protected Double waterPercent;
	protected String sex;
	protected String userId;
	protected String userName;
	/**
	 * Age and the visceral fat level are boxed Integers and may also be null.
	 */
	protected Integer age;
	protected Double weight;
	protected Integer viscusFatLevel;
	/**
	 * Holds a phone number as given; nothing here masks or validates it.
	 */
	protected String mobile;
	/**
	 * 检测结果
	 */
	
	protected Map<String, String> detectResults;
	
	
	

	/**
	 * @return the detectResults
	 */
	public Map<String, String> getDetectResults() {
		return detectResults;
	}

	/**
	 * @param detectResults the detectResults to set
	 */
	public void setDetectResults(Map<String, String> detectResults) {
		// The map is stored by reference, not copied, so later changes by the caller show through
		// this object.
		this.detectResults = detectResults;
	}

	/**
	 * @return the heartRate
	 */
	public Double getHeartRate() {
		return heartRate;
	}

	/**
	 * @param heartRate
	 *            the heartRate to set
	 */
	public void setHeartRate(Double heartRate) {
		this.heartRate = heartRate;
	}

	/**
	 * @return the diastolicPress
	 */
	public Double getDiastolicPress() {
		return diastolicPress;
	}

	/**
	 * @param diastolicPress
	 *            the diastolicPress to set
	 */
	public void setDiastolicPress(Double diastolicPress) {
		this.diastolicPress = diastolicPress;
	}

	/**
	 * @return the fatPercent
	 */
	public Double getFatPercent() {
		return fatPercent;
	}

	/**
	 * @param fatPercent
	 *            the fatPercent to set
	 */
	public void setFatPercent(Double fatPercent) {
		this.fatPercent = fatPercent;
	}

	/**
	 * @return the detectTime
	 */
	public String getDetectTime() {
		return detectTime;
	}

	/**
	 * @param detectTime
	 *            the detectTime to set
	 */
	public void setDetectTime(String detectTime) {
		this.detectTime = detectTime;
	}

	/**
	 * @return the custGlobalId
	 */
	public String getCustGlobalId() {
		return custGlobalId;
	}

	/**
	 * @param custGlobalId
	 *            the custGlobalId to set
	 */
	public void setCustGlobalId(String custGlobalId) {
		this.custGlobalId = custGlobalId;
	}

	/**
	 * @return the pulse
	 */
	public Double getPulse() {
		return pulse;
	}

	/**
	 * @param pulse
	 *            the pulse to set
	 */
	public void setPulse(Double pulse) {
		this.pulse = pulse;
	}

	/**
	 * @return the temperature
	 */
	public Double getTemperature() {
		return temperature;
	}

	/**
	 * @param temperature
	 *            the temperature to set
	 */
	public void setTemperature(Double temperature) {
		this.temperature = temperature;
	}

	/**
	 * @return the totalCholesterol
	 */
	public Double getTotalCholesterol() {
		return totalCholesterol;
	}

	/**
	 * @param totalCholesterol
	 *            the totalCholesterol to set
	 */
	public void setTotalCholesterol(Double totalCholesterol) {
		this.totalCholesterol = totalCholesterol;
	}

	/**
	 * @return the systolicPress
	 */
	public Double getSystolicPress() {
		return systolicPress;
	}

	/**
	 * @param systolicPress
	 *            the systolicPress to set
	 */
	public void setSystolicPress(Double systolicPress) {
		this.systolicPress = systolicPress;
	}

	/**
	 * @return the uricAcid
	 */
	public Double getUricAcid() {
		return uricAcid;
	}

	/**
	 * @param uricAcid
	 *            the uricAcid to set
	 */
	public void setUricAcid(Double uricAcid) {
		this.uricAcid = uricAcid;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the age
	 */
	public Integer getAge() {
		return age;
	}

	/**
	 * @param age
	 *            the age to set
	 */
	public void setAge(Integer age) {
		this.age = age;
	}

	public Double getBloodSugar() {
		return bloodSugar;
	}

	public void setBloodSugar(Double bloodSugar) {
		this.bloodSugar = bloodSugar;
	}

	public Double getOxygenSaturation() {
		return oxygenSaturation;
	}

	public void setOxygenSaturation(Double oxygenSaturation) {
		this.oxygenSaturation = oxygenSaturation;
	}

	public Double getMusclePercent() {
		return musclePercent;
	}

	public void setMusclePercent(Double musclePercent) {
		this.musclePercent = musclePercent;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Double getWaterPercent() {
		return waterPercent;
	}

	public void setWaterPercent(Double waterPercent) {
		this.waterPercent = waterPercent;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * @return the viscusFatLevel
	 */
	public Integer getViscusFatLevel() {
		return viscusFatLevel;
	}

	/**
	 * @param viscusFatLevel
	 *            the viscusFatLevel to set
	 */
	public void setViscusFatLevel(Integer viscusFatLevel) {
		this.viscusFatLevel = viscusFatLevel;
	}

	/**
	 * @return the weight
	 */
	public Double getWeight() {
		return weight;
	}

	/**
	 * @param weight
	 *            the weight to set
	 */
	public void setWeight(Double weight) {
		this.weight = weight;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
