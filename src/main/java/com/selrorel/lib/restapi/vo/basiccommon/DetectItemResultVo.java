/*
 * Carries one health measurement reading, tagged by type, with one numeric field for each kind of
 * measure plus text fields for the result, tips and body positions. The fields are independent
 * boxed values with plain getters and setters, so a reading fills only what its type needs and the
 * rest stay null. No method computes, rounds or cross-checks any value, and text such as the
 * result or detectResult is only what the builder of the object put there.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class DetectItemResultVo extends BaseValue{

    private static final long serialVersionUID = -1L;

    /**
     * The type is a free string; nothing here checks it against the listed values or clears fields
     * that belong to other types.
     */
    protected String type ;//类型','血压':pressure,'体温':temperature,'血氧':blood_oxygen,'体重':weight,'血糖':blood_sugar,'断食':fasting'

    protected String detectTime;//采集时间

    protected Double weight;//体重

    /**
     * The setter stores the Double exactly as given and does no rounding to one decimal place, so
     * a value of 36.57 stays 36.57.
     */
    protected Double temperature;//温度，只取一位小数

    /**
     * Systolic and diastolic pressure are separate fields, with no check that the first is higher
     * than the second.
     */
    protected Double systolicPress;//收缩压（高压）

    protected Double diastolicPress;//血压（低压）

    protected Double bloodSugar;//血糖

    /**
     * Maximum, real-time and average heart rate are stored separately; the average is not computed
     * from the other two.
     */
    protected Double maxHeartRate ;//最大心率
    protected Double realHeartRate ;//实时心率

    protected Double advHeartRate ;//平均心率

    /**
     * Integer counts here, such as expectedNum, stepNum and viscusFatLevel, are boxed, so unboxing
     * an unset one to int throws a NullPointerException.
     */
    protected Integer expectedNum;//整数
    /**
     * pulseRate and pulse are two distinct fields with the same label. Setting one leaves the
     * other unchanged, so a reader gets a value only from the field the writer filled.
     */
    protected Double pulseRate ;//脉率
    protected Integer stepNum;//步数
    protected Double pulse ;//脉率

    protected Double oxygenSaturation;//血氧饱和度,百分比(实际收取是%)

    protected String warmTips;

    protected String detectResult;

    protected String result;

    /**
     * Both position fields are optional strings, and nothing restricts them to the listed codes.
     */
    protected String startingPosition;//起始位置, 'upStartPos':'上半身','downStartPos':'下半身'选填

    protected String finishingPosition;//终 止位置,'upEndPos' :'上半身', 'downEndPos' :'下半身'选填

    /**
     * The percentage fields are independent, so nothing checks that water, fat and muscle stay
     * within 0 to 100 or add up to 100.
     */
    protected Double waterPercent;//水分含量

    protected Double fatPercent;//体脂含量

    protected Double musclePercent;//肌肉率
    protected Double totalCholesterol;//总胆固醇
    protected Double uricAcid;//尿酸
    protected Integer viscusFatLevel;//内脏脂肪等级

    /**
     * Kept as a String rather than a Boolean, so its values are whatever the caller writes, and no
     * parsing happens here.
     */
    protected String isAfterMeal;

    public Double getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(Double bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public String getWarmTips() {
        return warmTips;
    }

    public void setWarmTips(String warmTips) {
        this.warmTips = warmTips;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsAfterMeal() {
        return isAfterMeal;
    }

    public void setIsAfterMeal(String isAfterMeal) {
        this.isAfterMeal = isAfterMeal;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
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

    /**
     * The detection time is returned as the stored string, with no parsing into a date and no
     * format check.
     */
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

    public String getFinishingPosition() {
        return finishingPosition;
    }

    public void setFinishingPosition(String finishingPosition) {
        this.finishingPosition = finishingPosition;
    }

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

    public Double getAdvHeartRate() {
        return advHeartRate;
    }

    public void setAdvHeartRate(Double advHeartRate) {
        this.advHeartRate = advHeartRate;
    }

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

    public Integer getStepNum() {
        return stepNum;
    }

    public void setStepNum(Integer stepNum) {
        this.stepNum = stepNum;
    }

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
}
