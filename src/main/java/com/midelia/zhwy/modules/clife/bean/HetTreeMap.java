package com.midelia.zhwy.modules.clife.bean;

import java.util.TreeMap;

/**
 * Request parameters of the sleep cloud, in key order.
 */
public class HetTreeMap {

    /**
     * The parameters of one night's mattress detail data.
     *
     * @param deviceId the sleep detector
     * @param date     the day the night starts, yyyy-MM-dd
     * @param timeZone minutes east of UTC the day is taken in
     * @param dataType 0 for heart rate, breath rate and turn-overs together
     */
    public static TreeMap<String, String> getMattressDetailData(String deviceId, String date, String timeZone, String dataType) {
        // A TreeMap, so the keys always come out sorted: dataType, date, deviceId, timeZone. A
        // null argument is kept as a null value.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("deviceId", deviceId);
        params.put("date", date);
        params.put("timeZone", timeZone);
        params.put("dataType", dataType);
        return params;
    }
}
