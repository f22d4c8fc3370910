/*
 * Lazily creates one GsonUtil with double-checked locking and routes all JSON conversion through
 * its single Gson.
 */
package com.calsalio.basic.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * One shared Gson and its two directions.
 */
public class GsonUtil {
    private static GsonUtil instance;
    /**
     * serializeNulls makes toJson write null fields as "name": null instead of leaving them out.
     */
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    public static GsonUtil getInstance() {
        if (instance == null) {
            synchronized (GsonUtil.class) {
                if (instance == null) {
                    instance = new GsonUtil();
                }
            }
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T toObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * Takes a Type so that generic targets, such as a List of beans, keep their element type.
     */
    public <T> T toObject(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
