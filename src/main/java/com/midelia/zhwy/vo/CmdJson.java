package com.midelia.zhwy.vo;

/**
 * Command JSON of a scene: the full command and the temperature it sets.
 */
public class CmdJson {
    private String completeCmd;
    /**
     * This is a String, not a number, so parse it before any arithmetic or comparison.
     */
    private String temperature;

    public String getCompleteCmd() {
        return completeCmd;
    }

    public void setCompleteCmd(String completeCmd) {
        this.completeCmd = completeCmd;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
