/*
 * Converts between objects, JSON text and Gson trees, using a new Gson instance on each call.
 */
package com.midelia.zhwy.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Beans {

    /**
     * Copies data between types by serializing origObj to JSON and parsing that into destClazz.
     * Fields match by JSON name, and any with no match keep their defaults.
     */
    public static <T> T createBean(Object origObj, Class<T> destClazz) {
        Gson gson = new Gson();
        String origJson = gson.toJson(origObj);
        return gson.fromJson(origJson, destClazz);
    }

    public static String toJson(Object origObj) {
        return new Gson().toJson(origObj);
    }

    public static <T> T str2Bean(String origStr, Class<T> destClazz) {
        Gson gson = new Gson();
        return gson.fromJson(origStr, destClazz);
    }

    public static boolean isExistKeyFormJson(String strJsonData, String key) {
        JsonParser parse = new JsonParser();
        // The cast needs the text to be a JSON object; a JSON array or primitive throws
        // ClassCastException.
        JsonObject json = (JsonObject) parse.parse(strJsonData);
        return json.has(key);
    }

    public static JsonElement getValueFromJson(String strJsonData, String key) {
        // Returns null when the key is absent; the text is parsed twice, once in this check and
        // once below.
        if (!isExistKeyFormJson(strJsonData, key)) {
            return null;
        }
        JsonParser parse = new JsonParser();
        JsonObject json = (JsonObject) parse.parse(strJsonData);

        return json.get(key);
    }
}
