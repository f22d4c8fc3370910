package com.midelia.zhwy.vo;

/**
 * A page's request to store an offline value under a key.
 */
public class SetOffLineVo {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
