/*
 * Holds the result of stopping a recording as a boolean code, a description and the local path of
 * the recorded file, each with a plain getter and setter; unset fields stay false or null.
 */
package com.midelia.zhwy.util.multimedia.bean;

/**
 * Answer to a page when a recording stops.
 */
public class StopRecordBean {
    private boolean code;
    private String desc;
    private String tempFilePath;

    public boolean getCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTempFilePath() {
        return tempFilePath;
    }

    public void setTempFilePath(String tempFilePath) {
        this.tempFilePath = tempFilePath;
    }
}
