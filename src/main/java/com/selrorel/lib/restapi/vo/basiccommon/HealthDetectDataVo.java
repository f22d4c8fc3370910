/*
 * Gathers readings from several kinds of health check in one flat bean, along with a detection
 * time and a free-text result. The readings cover heart rate, blood pressure, body composition,
 * blood sugar and oxygen saturation. Each measure is a boxed Double or Integer that stays null
 * unless set, so a record can hold just the readings from one check and leave the rest empty.
 * Getters and setters copy values straight through, with no range checks, unit conversion or
 * cross-field logic.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class HealthDetectDataVo extends BaseValue {
	/**
	 * Held constant at -1 so that adding or removing measures does not change the serialization
	 * identifier.
	 */
	private static final long serialVersionUID = -1L;
	// 检测时间（open app 检测 生成数据的时间）
	protected String detectTime;

	// 心率
	protected Double pulseRate;

	// 脉搏
	protected Double pulse;

	// 步数
	protected Integer stepNum;

	// 温度
	protected Double temperature;

	// 总胆固醇
	protected Double totalCholesterol;

	// 收缩压
	protected Double systolicPress;

	// 舒张压
	protected Double diastolicPress;

	// 尿酸
	protected Double uricAcid;

	// 最大心率
	protected Double maxHeartRate;

	// 实时心率
	protected Double realHeartRate;

	// 平均心率
	protected Double advHeartRate;

	// 是否是餐后：0:否；1:是
	protected String isAfterMeal;

	// 起立位置:Standing
	protected String startingPosition;
	
	// 平卧位置:Supine
	protected String finishingPosition;
	
	// 体重
	protected Double weight;

	// 内脏脂肪等级
	protected Integer viscusFatLevel;

	// 预期值
	protected Integer expectedNum;
	
	// 水分
	protected Double waterPercent;
	
	// 肌肉率
	protected Double musclePercent;
	
	// 脂肪率
	protected Double fatPercent;
	
	// 血氧饱和度
	protected Double oxygenSaturation;
	
	// 血糖
	protected Double bloodSugar;
	
	//检测结果
	protected String detectResult;

	/**
	 * Free text set on its own; it is not computed here from the numeric fields.
	 */
	public String getDetectResult() {
		return detectResult;
	}

	public void setDetectResult(String detectResult) {
		this.detectResult = detectResult;
	}

	public String getFinishingPosition() {
		return finishingPosition;
	}

	public void setFinishingPosition(String finishingPosition) {
		this.finishingPosition = finishingPosition;
	}

	/**
	 * Read it together with isAfterMeal, a separate field that setBloodSugar does not touch.
	 */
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

	public Double getWaterPercent() {
		return waterPercent;
	}

	public void setWaterPercent(Double waterPercent) {
		this.waterPercent = waterPercent;
	}

	/**
	 * A boxed Integer, so null means not provided rather than zero.
	 */
	public Integer getExpectedNum() {
		return expectedNum;
	}

	public void setExpectedNum(Integer expectedNum) {
		this.expectedNum = expectedNum;
	}

	public Integer getViscusFatLevel() {
		return viscusFatLevel;
	}

	public void setViscusFatLevel(Integer viscusFatLevel) {
		this.viscusFatLevel = viscusFatLevel;
	}

	/**
	 * A boxed Double that is null when not measured. Auto-unboxing into a double throws
	 * NullPointerException, so check it before arithmetic.
	 */
	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getStartingPosition() {
		return startingPosition;
	}

	public void setStartingPosition(String startingPosition) {
		this.startingPosition = startingPosition;
	}

	/**
	 * A String flag, "0" or "1" per the field comment, not a Boolean. Null or any other text is
	 * neither state.
	 */
	public String getIsAfterMeal() {
		return isAfterMeal;
	}

	public void setIsAfterMeal(String isAfterMeal) {
		this.isAfterMeal = isAfterMeal;
	}

	/**
	 * Average, maximum and real-time heart rate are three independent fields. Setting one does not
	 * update the others, so nothing here guarantees, for example, that the average is at most the
	 * maximum.
	 */
	public Double getAdvHeartRate() {
		return advHeartRate;
	}

	public void setAdvHeartRate(Double advHeartRate) {
		this.advHeartRate = advHeartRate;
	}

	public Double getDiastolicPress() {
		return diastolicPress;
	}

	public void setDiastolicPress(Double diastolicPress) {
		this.diastolicPress = diastolicPress;
	}

	public Double getFatPercent() {
		return fatPercent;
	}

	public void setFatPercent(Double fatPercent) {
		this.fatPercent = fatPercent;
	}

	public String getDetectTime() {
		return detectTime;
	}

	public void setDetectTime(String detectTime) {
		this.detectTime = detectTime;
	}

	/**
	 * pulseRate and pulse are distinct fields with their own accessors; a value set through one is
	 * not visible through the other.
	 */
	public Double getPulseRate() {
		return pulseRate;
	}

	public void setPulseRate(Double pulseRate) {
		this.pulseRate = pulseRate;
	}

	public Double getPulse() {
		return pulse;
	}

	public void setPulse(Double pulse) {
		this.pulse = pulse;
	}

	/**
	 * A boxed Integer, so null means not provided; treat it separately from a count of 0.
	 */
	public Integer getStepNum() {
		return stepNum;
	}

	public void setStepNum(Integer stepNum) {
		this.stepNum = stepNum;
	}

	public Double getTemperature() {
		return temperature;
	}

	public void setTemperature(Double temperature) {
		this.temperature = temperature;
	}

	public Double getTotalCholesterol() {
		return totalCholesterol;
	}

	public void setTotalCholesterol(Double totalCholesterol) {
		this.totalCholesterol = totalCholesterol;
	}

	public Double getSystolicPress() {
		return systolicPress;
	}

	public void setSystolicPress(Double systolicPress) {
		this.systolicPress = systolicPress;
	}

	public Double getUricAcid() {
		return uricAcid;
	}

	public void setUricAcid(Double uricAcid) {
		this.uricAcid = uricAcid;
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

}
