package com.calsalio.open.sdk.sleepble.api;

import com.calsalio.open.lib.api.HetHttpApi;
import com.calsalio.open.lib.callback.IHetCallback;

import java.util.TreeMap;

/**
 * The sleep band's reports, made by the cloud from the records the band uploaded.
 */
public class HetSleepLaceReportApi {
    private static HetSleepLaceReportApi mInstance;

    private HetSleepLaceReportApi() {
    }

    public static HetSleepLaceReportApi getInstance() {
        if (mInstance == null) {
            synchronized (HetSleepLaceReportApi.class) {
                if (mInstance == null) {
                    mInstance = new HetSleepLaceReportApi();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取某天的睡眠汇总
     *
     * @param deviceId 设备id
     * @param date     日期 yyyy-MM-dd
     * @param timezone 时区，相对UTC的分钟数
     */
    public void getSummaryDayData(IHetCallback callback, String deviceId, String date, int timezone) {
        // A TreeMap hands the parameters to hetGet sorted by key: date, deviceId, timezone.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("deviceId", deviceId);
        params.put("date", date);
        // Minutes from UTC as a decimal string, e.g. "480" for UTC+8 and "-300" for UTC-5.
        params.put("timezone", String.valueOf(timezone));
        HetHttpApi.getInstance().hetGet("v1/app/clife/sleep/getSummaryDayData", params, callback);
    }
}
