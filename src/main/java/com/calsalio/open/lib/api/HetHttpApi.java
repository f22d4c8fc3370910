package com.calsalio.open.lib.api;

import android.support.annotation.NonNull;

import com.calsalio.open.lib.api.facade.MapRequestHelper;
import com.calsalio.open.lib.callback.IHetCallback;

import java.util.TreeMap;

/**
 * Thin facade over MapRequestHelper; every call returns at once and the result arrives through the
 * callback.
 */
public class HetHttpApi {
    private HetHttpApi() {
    }

    private static HetHttpApi mInstance;

    public static HetHttpApi getInstance() {
        if (mInstance == null) {
            synchronized (HetHttpApi.class) {
                mInstance = new HetHttpApi();
            }
        }
        return mInstance;
    }

    /**
     * 调用接口
     *
     * @param url
     * @param parames
     * @param callback
     */
    public void hetPost(@NonNull String url, TreeMap parames, IHetCallback callback) {
        // hetPost and hetClifePost both route to MapRequestHelper.getMap, so they behave the same.
        MapRequestHelper.getMap(url, parames, callback);
    }

    /**
     * 调用接口
     *
     * @param url
     * @param parames
     * @param callback
     */
    public void hetClifePost(@NonNull String url, TreeMap parames, IHetCallback callback) {
        MapRequestHelper.getMap(url, parames, callback);
    }


    /**
     * 调用接口
     *
     * @param url
     * @param callback
     */
    public void hetGet(@NonNull String url, IHetCallback callback) {
        // Without parameters the plain get is used, while hetClifeGet uses the variant with a
        // progress indicator.
        MapRequestHelper.get(url, callback);
    }

    /**
     * 调用接口
     *
     * @param url
     * @param callback
     */
    public void hetClifeGet(@NonNull String url, IHetCallback callback) {
        MapRequestHelper.getWithProgress(url, callback);
    }

    /**
     * 调用接口
     *
     * @param url
     * @param parames
     * @param callback
     */
    public void hetGet(@NonNull String url, TreeMap parames, IHetCallback callback) {
        // The overload that takes parameters routes to postMap despite its name, so adding
        // parameters changes the helper method used.
        MapRequestHelper.postMap(url, parames, callback);
    }

    /**
     * 调用接口
     *
     * @param url
     * @param parames
     * @param callback
     */
    public void hetClifeGet(@NonNull String url, TreeMap parames, IHetCallback callback) {
        // The variant of postMap with a progress indicator.
        MapRequestHelper.postMapWithProgress(url, parames, callback);
    }
}
