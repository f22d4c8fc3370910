/*
 * Holds the result of an upload as a boolean code, a description and the path of the file on the
 * remote side, each with a plain getter and setter; unset fields stay false or null.
 */
package com.midelia.zhwy.util.multimedia.bean;

/**
 * Answer to a page when a recording is uploaded.
 */
public class UploadRecordBean {
    private boolean code;
    private String desc;
    private String remoteFilePath;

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

    public String getRemoteFilePath() {
        return remoteFilePath;
    }

    public void setRemoteFilePath(String remoteFilePath) {
        this.remoteFilePath = remoteFilePath;
    }
}
