package com.midelia.zhwy.vo;

import com.google.gson.JsonElement;

/**
 * A page's request to store an offline value under a key.
 */
public class SetOffLineVo {
    private String key;
    /**
     * Any JSON element, so the value may be an object, an array, a primitive or JSON null.
     */
    private JsonElement value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public JsonElement getValue() {
        return value;
    }

    public void setValue(JsonElement value) {
        this.value = value;
    }
}
