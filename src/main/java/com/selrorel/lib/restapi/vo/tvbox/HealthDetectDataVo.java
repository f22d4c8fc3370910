/*
 * Gathers in one flat bean the measurement fields that the per-device classes in this package
 * split up: blood pressure and heart rate, blood oxygen, blood sugar, body fat, weight, steps,
 * temperature and blood lipids. Unlike HealthDetectOnBpVo, HealthDetectOnBo2Vo, HealthDetectOnBsVo
 * and HealthDetectOnFatVo, it has no record, device or user identifiers, only values, a detect
 * time and a result text. Fields it shares with those classes keep the same name and Java type, so
 * values can be copied across with matching getter and setter calls. Fields a device does not
 * report stay null unless set.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 
 * HealthDetectDataVo Data Model
 * 当前数据(历史上报的数据，登录进入后台上传的数据)
 */
public class HealthDetectDataVo extends BaseValue {
    /**
     * Explicit serialization id, so the class can gain or lose fields without breaking older
     * serialized forms.
     */
    private static final long serialVersionUID = -1L;
    protected String detectResult; // 检测记录详细结果
    /**
     * The posture codes are Strings, so compare them as "1", "2" or "3" with equals, not as
     * numbers.
     */
    protected String finishingPosition; // 结束体位(AO 2.0血压特有字段[1 坐姿 2 卧姿 3 站姿 ] 结束体位)
    protected Double bloodSugar; // bs2.0特有字段 血糖值
    protected Double oxygenSaturation; // 血氧(bo2.0特有)
    protected Double musclePercent; // 肌肉率(FAT2.0特有字段)
    protected Double waterPercent; // 水含量(FAT2.0特有字段)
    /**
     * No class shown here carries expectedNum, so it is not filled by copying from
     * HealthDetectOnFatVo.
     */
    protected Integer expectedNum; // 预期人数 fat 2.0
    protected Integer viscusFatLevel; // 内脏脂肪等级(FAT2.0特有字段)
    /**
     * Boxed Double, as are the other measurements: unboxing a null value into a double throws
     * NullPointerException, so check for null before doing arithmetic.
     */
    protected Double weight; // 体重(kg)
    /**
     * Independent of finishingPosition; nothing requires both to be set together.
     */
    protected String startingPosition; // 开始体位(AO 2.0血压特有字段[1 坐姿 2 卧姿 3 站姿 ] 起始体位)
    /**
     * A String flag, so test with "1".equals(isAfterMeal) rather than numeric comparison; null is
     * not equal to "1" or "0".
     */
    protected String isAfterMeal; // 是否空腹(bs2.0特有) [ 1 空腹 ==1 or ==0]
    /**
     * advHeartRate, maxHeartRate and realHeartRate are set separately, and no ordering such as max
     * at least average is enforced.
     */
    protected Double advHeartRate; // 平均心率(AO 2.0血压特有字段)
    protected Double diastolicPress; // 舒张压(AO 2.0血压特有字段)
    protected Double fatPercent; // 体脂率(FAT2.0特有字段)
    /**
     * Stored as text with no parsing or format check.
     */
    protected String detectTime; // 检测时间
    /**
     * HealthDetectOnBo2Vo carries pulseRate while HealthDetectOnBpVo carries pulse, so copying
     * from the blood-pressure class fills pulse and from the oxygen class fills pulseRate; readers
     * may need to check both.
     */
    protected Double pulseRate; // 脉率(AO 2.0血压特有字段)
    protected Double pulse; // 脉搏(脉率) AO 2.0血压特有字段
    /**
     * Integer step count; null when unset, as with expectedNum and viscusFatLevel.
     */
    protected Integer stepNum; // 步数
    protected Double temperature; // 体温(temperature 2.0特有) 此处体温较之前的点餐体温有变，这里只包含体温单位使用摄氏度的体温
    /**
     * totalCholesterol and uricAcid have no counterpart in the HealthDetectOn classes of this
     * package.
     */
    protected Double totalCholesterol; // 总胆固醇(Blood 2.0特有字段)
    protected Double systolicPress; // 收缩压(AO 2.0血压特有字段)
    protected Double uricAcid; // 尿酸(Blood 2.0特有字段)
    protected Double maxHeartRate; // 最大心率(AO 2.0血压特有字段)
    protected Double realHeartRate; // 当前心率(AO 2.0血压特有字段)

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

    public String getIsAfterMeal() {
        return isAfterMeal;
    }

    public void setIsAfterMeal(String isAfterMeal) {
        this.isAfterMeal = isAfterMeal;
    }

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
