package com.midelia.zhwy.youzaiyunsdk.twoway.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A message between the app and a gateway: its header, and each device it names with that device's
 * services, each service's value kept as the JSON text it came as.
 */
public class CommonBean {
    public String msg_id;
    public String msg_type;
    public String openid;
    public String device_id;
    public String device_type;
    /**
     * Starts empty rather than null, so devices can be added without a check.
     */
    public List<DevicesBean> devices = new ArrayList<DevicesBean>();

    public static class DevicesBean {
        public String device_id;
        public String device_type;
        /**
         * Likewise never null on a new device. The map holds one value per service name; a later
         * put replaces it.
         */
        public ServicesBean services = new ServicesBean();
    }

    public static class ServicesBean {
        /** Service name to its value, e.g. "power_switch" to {"on_off":1}. */
        public HashMap<String, String> map = new HashMap<String, String>();
    }
}
