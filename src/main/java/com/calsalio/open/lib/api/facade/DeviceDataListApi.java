package com.calsalio.open.lib.api.facade;

import android.text.TextUtils;

import com.calsalio.open.lib.callback.IHetCallback;

import java.util.TreeMap;

/**
 * Module: 设备数据列表接口
 * Description: 获取设备运行/配置/故障数据列表
 */
public class DeviceDataListApi {

    /**
     * 获取设备运行数据列表
     * @param callback 回调
     * @param deviceId 设备ID
     * @param startDate 开始日期
     * @param endDate 结束日期，为空时不传
     * @param pageRows 每页条数
     * @param pageIndex 分页索引
     */
    public static void getRunDataList(IHetCallback callback, String deviceId, String startDate,
                                      String endDate, int pageRows, int pageIndex) {
        // A TreeMap keeps the keys sorted, so parameters always leave in alphabetical order no
        // matter the order of the put calls.
        TreeMap paramsMap = new TreeMap();
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("startDate", startDate);
        // An empty or null end date is left out entirely instead of being sent blank; the start
        // date is always put, even when null.
        if (!TextUtils.isEmpty(endDate)) {
            paramsMap.put("endDate", endDate);
        }
        // Numbers are sent as decimal strings, for example pageRows 20 becomes "20"; negative or
        // zero values are not checked.
        paramsMap.put("pageRows", "" + pageRows);
        paramsMap.put("pageIndex", "" + pageIndex);
        // Goes through getMap, which uses postWithParams, with no progress hooks.
        MapRequestHelper.getMap("/v1/device/data/getRunDataList", paramsMap, callback);
    }

    /**
     * 获取设备配置数据列表
     * @param callback 回调
     * @param deviceId 设备ID
     * @param startDate 开始日期
     * @param endDate 结束日期，为空时不传
     * @param pageRows 每页条数
     * @param pageIndex 分页索引
     */
    public static void getConfigDataList(IHetCallback callback, String deviceId, String startDate,
                                         String endDate, int pageRows, int pageIndex) {
        TreeMap paramsMap = new TreeMap();
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("startDate", startDate);
        // Same optional end date rule as getRunDataList.
        if (!TextUtils.isEmpty(endDate)) {
            paramsMap.put("endDate", endDate);
        }
        paramsMap.put("pageRows", "" + pageRows);
        paramsMap.put("pageIndex", "" + pageIndex);
        MapRequestHelper.getMap("/v1/device/data/getConfigDataList", paramsMap, callback);
    }

    /**
     * 获取设备故障数据列表
     * @param callback 回调
     * @param deviceId 设备ID
     * @param startDate 开始日期
     * @param endDate 结束日期，为空时不传
     * @param pageRows 每页条数
     * @param pageIndex 分页索引
     */
    public static void getErrorDataList(IHetCallback callback, String deviceId, String startDate,
                                        String endDate, int pageRows, int pageIndex) {
        TreeMap paramsMap = new TreeMap();
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("startDate", startDate);
        // Same optional end date rule; the three list methods differ only in their path.
        if (!TextUtils.isEmpty(endDate)) {
            paramsMap.put("endDate", endDate);
        }
        paramsMap.put("pageRows", "" + pageRows);
        paramsMap.put("pageIndex", "" + pageIndex);
        MapRequestHelper.getMap("/v1/device/data/getErrorDataList", paramsMap, callback);
    }
}
