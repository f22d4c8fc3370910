/*
 * Turns a JSON message text into a CommonBean. Top-level message fields are read through
 * parseData. Each entry of the devices array then becomes a DevicesBean, whose services map is
 * filled only with the keys CapacityKey lists for that device type. A message without a devices
 * array, or with an empty one, yields null rather than a partly filled bean, so callers must check
 * the result for null.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.common;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.midelia.zhwy.youzaiyunsdk.twoway.bean.CommonBean;
import com.midelia.zhwy.youzaiyunsdk.twoway.xcloudLink.exutil.CapacityKey;

public class ParseJsonUtil {
    public static CommonBean parseJson(String jsonString) {
        CommonBean bean = new CommonBean();
        // The cast requires the text to be a JSON object. The top-level fields below are read
        // before the devices array is checked.
        JSONObject jodata = (JSONObject) JSONObject.parse(jsonString);
        bean.msg_id = parseData(jodata, "msg_id");
        bean.msg_type = parseData(jodata, "msg_type");
        bean.openid = parseData(jodata, "openid");
        bean.device_id = parseData(jodata, "device_id");
        bean.device_type = parseData(jodata, "device_type");

        JSONArray devicesArray = jodata.getJSONArray("devices");
        int size = devicesArray == null ? 0 : devicesArray.size();
        // A missing array and an empty array both discard the bean, including the header fields
        // already set above; for example {"msg_id":"1","devices":[]} returns null.
        if (devicesArray == null || size == 0) {

            bean = null;
        } else {


            for (int i = 0; i < size; i++) {
                CommonBean.DevicesBean devicesBean = new CommonBean.DevicesBean();
                JSONObject deviceObjects = devicesArray.getJSONObject(i);
                devicesBean.device_id = deviceObjects.getString("device_id");
                devicesBean.device_type = deviceObjects.getString("device_type");
                JSONObject servicesObject = deviceObjects.getJSONObject("services");
                // The service keys come from the device type; an unknown type gives a null array
                // and no services are stored.
                String[] array = CapacityKey.getInstance().deviceMaps.get(devicesBean.device_type);
                if (array != null) for (String key : array){
                    // A listed key that is absent from services is still put into the map, with a
                    // null value.
                    devicesBean.services.map.put(key,servicesObject.getString(key));
                }

                bean.devices.add(devicesBean);

            }
        }
        return bean;
    }

    /**
     * 根据key，在jsonObjectt对象中获取value
     *
     * @param key    比如msg_id
     */
    public static String parseData(JSONObject jodata, String key) {
        // Stays null for an empty object, an empty key, a missing key or a JSONException, which is
        // only printed.
        String str = null;
        if (!jodata.isEmpty() && !key.isEmpty()) {
            try {
                str = jodata.containsKey(key) ? jodata.getString(key) : null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return str;
    }
}
