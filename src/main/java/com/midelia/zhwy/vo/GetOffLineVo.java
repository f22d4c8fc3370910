package com.midelia.zhwy.vo;

/**
 * A page's request to read an offline value by key.
 */
public class GetOffLineVo {
    /**
     * Null until setKey runs.
     */
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
