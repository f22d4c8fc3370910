package com.midelia.zhwy.modules.clife.bean;

/**
 * A wisdom box's record of one day: the sleep environment level, the temperature (℃) and humidity
 * (%) measured, and where the data came from.
 */
public class DataBean {
    /**
     * Every value is kept as the string the cloud sends. Parse temperature and humidity before any
     * arithmetic, and expect null where a field is missing.
     */
    private String dataTime;
    private String level;
    private String temperature;
    private String humidity;
    private String dataSource;

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }
}
