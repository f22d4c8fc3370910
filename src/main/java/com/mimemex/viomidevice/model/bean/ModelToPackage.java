package com.mimemex.viomidevice.model.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Which plug-in package serves each device model (model to package name).
 */
public class ModelToPackage implements Serializable {
    /**
     * Keys are model names and values are package names. The map is null until set.
     */
    private HashMap<String, String> hashMap;

    public HashMap<String, String> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }
}
