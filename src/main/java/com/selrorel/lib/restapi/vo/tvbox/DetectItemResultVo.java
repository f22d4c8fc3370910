/*
 * Holds one health detection result as a mutable bean: body composition, blood pressure, heart and
 * pulse rates, temperature, blood chemistry, step count, positions, meal state, detection time and
 * result text. Each value sits behind a plain getter and setter with no unit conversion, range
 * check or cross-field rule, so a field keeps exactly what the caller passed. Numeric fields are
 * boxed Double or Integer. An unset reading is therefore null rather than zero, which lets a
 * missing measurement be told apart from a measured zero.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class DetectItemResultVo extends BaseValue {

    private static final long serialVersionUID = -1L;

    /**
     * Percent values are stored as given. Both 20.5 and 0.205 are accepted, and nothing here
     * converts between the two forms.
     */
    protected Double waterPercent;
    protected Double fatPercent;
    protected Double weight;

    public Double getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(Double bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    /**
     * Stored with no tie to isAfterMeal, so the caller must pair the reading with that flag.
     */
    protected Double bloodSugar;

    public String getWarmTips() {
        return warmTips;
    }

    public void setWarmTips(String warmTips) {
        this.warmTips = warmTips;
    }

    /**
     * Free text, not built from the numeric fields.
     */
    protected String warmTips;
    protected Double oxygenSaturation;

    public Double getOxygenSaturation() {
        return oxygenSaturation;
    }

    public void setOxygenSaturation(Double oxygenSaturation) {
        this.oxygenSaturation = oxygenSaturation;
    }

    protected Double musclePercent;

    public Double getMusclePercent() {
        return musclePercent;
    }

    public void setMusclePercent(Double musclePercent) {
        this.musclePercent = musclePercent;
    }

    /**
     * An Integer count, null until set. Writing int n = getExpectedNum() throws
     * NullPointerException when it is null.
     */
    protected Integer expectedNum;

    public Integer getExpectedNum() {
        return expectedNum;
    }

    public void setExpectedNum(Integer expectedNum) {
        this.expectedNum = expectedNum;
    }

    protected Integer viscusFatLevel;

    public Integer getViscusFatLevel() {
        return viscusFatLevel;
    }

    public void setViscusFatLevel(Integer viscusFatLevel) {
        this.viscusFatLevel = viscusFatLevel;
    }

    /**
     * A free string. The class does not limit which measurement fields are filled for a given
     * type, so any mix may be set.
     */
    protected String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 是否饭后
     */
    protected String isAfterMeal;

    /**
     * A String rather than a Boolean, so any text is accepted and null means unset. The accessor
     * pair exposes the property as isAfterMeal, with the prefix kept.
     */
    public String getIsAfterMeal() {
        return isAfterMeal;
    }

    public void setIsAfterMeal(String isAfterMeal) {
        this.isAfterMeal = isAfterMeal;
    }

    /**
     * 起始体位
     */
    protected String startingPosition;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Held apart from detectResult. Both strings are set on their own, and neither is copied into
     * the other.
     */
    protected String result;

    /**
     * Nothing checks that diastolicPress is below systolicPress. If 120 and 80 are set the wrong
     * way round, they are stored as is.
     */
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

    protected String detectTime;

    public String getDetectTime() {
        return detectTime;
    }

    public void setDetectTime(String detectTime) {
        this.detectTime = detectTime;
    }

    public Double getTemperature() {
        return temperature;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public Double getSystolicPress() {
        return systolicPress;
    }

    public void setSystolicPress(Double systolicPress) {
        this.systolicPress = systolicPress;
    }

    public Double getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(Double maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public String getDetectResult() {
        return detectResult;
    }

    public void setDetectResult(String detectResult) {
        this.detectResult = detectResult;
    }

    protected String detectResult;

    public String getFinishingPosition() {
        return finishingPosition;
    }

    public void setFinishingPosition(String finishingPosition) {
        this.finishingPosition = finishingPosition;
    }

    protected String finishingPosition;



    public Double getWaterPercent() {
        return waterPercent;
    }

    public void setWaterPercent(Double waterPercent) {
        this.waterPercent = waterPercent;
    }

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
     * None of advHeartRate, maxHeartRate and realHeartRate is computed from the others. Nothing
     * checks that maxHeartRate is the largest of them.
     */
    public Double getAdvHeartRate() {
        return advHeartRate;
    }

    public void setAdvHeartRate(Double advHeartRate) {
        this.advHeartRate = advHeartRate;
    }

    protected Double advHeartRate;

    public Double getPulseRate() {
        return pulseRate;
    }

    public void setPulseRate(Double pulseRate) {
        this.pulseRate = pulseRate;
    }

    protected Double pulseRate;


    /**
     * Separate from pulseRate. Setting one leaves the other null or unchanged.
     */
    public Double getPulse() {
        return pulse;
    }

    public void setPulse(Double pulse) {
        this.pulse = pulse;
    }

    protected Double pulse;

    public Integer getStepNum() {
        return stepNum;
    }

    public void setStepNum(Integer stepNum) {
        this.stepNum = stepNum;
    }

    protected Integer stepNum;

    public Double getTotalCholesterol() {
        return totalCholesterol;
    }

    public void setTotalCholesterol(Double totalCholesterol) {
        this.totalCholesterol = totalCholesterol;
    }

    public Double getUricAcid() {
        return uricAcid;
    }

    public void setUricAcid(Double uricAcid) {
        this.uricAcid = uricAcid;
    }

    public Double getRealHeartRate() {
        return realHeartRate;
    }

    public void setRealHeartRate(Double realHeartRate) {
        this.realHeartRate = realHeartRate;
    }

    /**
     * Blood chemistry values, stored without unit or range checks.
     */
    protected Double totalCholesterol;
    protected Double uricAcid;
    protected Double realHeartRate;

    protected Double diastolicPress;
    protected Double temperature;
    protected Double systolicPress;
    protected Double maxHeartRate;
}
