package com.midelia.zhwy.vo;

/**
 * Answer to a device command: code and description.
 */
public class DeviceCotrolResponseData {
    /**
     * code is text, so compare it with equals, not ==.
     */
    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
