/*
 * Static helpers that collect sleep request parameters for a device into TreeMaps, which keep keys
 * in sorted order. One takes a start and end time, another takes a count with a date, and an
 * upload method takes an image stream, a data type and sleep text.
 */
package com.calsalio.open.sdk.sleepble.request;

import com.calsalio.open.lib.callback.IHetCallback;

import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

public class SleepRequestParams {

    public static void buildTimeRangeParams(IHetCallback hetCallback, String deviceId, String startTime, String endTime) {
        // A TreeMap orders keys alphabetically, so the entries come out as deviceId, endTime,
        // startTime whatever order they were put in.
        Map<String, String> requestParams = new TreeMap<>();
        requestParams.put("deviceId",deviceId);
        requestParams.put("startTime",startTime);
        requestParams.put("endTime",endTime);
    }

    public static void buildCountDateParams(IHetCallback hetCallback, String deviceId, String count, String date) {
        Map<String, String> requestParams = new TreeMap<>();
        requestParams.put("deviceId",deviceId);
        requestParams.put("count",count);
        requestParams.put("date",date);
    }

    public static void uploadData(IHetCallback hetCallback, String deviceId, InputStream headBitmap, String dataType, String sleep) {

    }
}
