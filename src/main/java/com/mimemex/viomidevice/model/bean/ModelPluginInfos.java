/*
 * Serializable wrapper around a map from string keys to ModelPluginInfo. The map stays null until
 * setHashMap runs, and it is stored and returned as the same reference.
 */
package com.mimemex.viomidevice.model.bean;

import java.io.Serializable;
import java.util.HashMap;

public class ModelPluginInfos implements Serializable {
    private HashMap<String,ModelPluginInfo> hashMap;

    public HashMap<String, ModelPluginInfo> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<String, ModelPluginInfo> hashMap) {
        this.hashMap = hashMap;
    }
}
