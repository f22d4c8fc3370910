package com.midelia.zhwy.youzaiyunsdk.twoway.xcloudLink.exutil;

import java.util.HashMap;
import java.util.Map;

/**
 * The services each device type reports, by device type code: these are the keys read from a
 * device's "services" in a gateway message.
 */
public class CapacityKey {
    private static CapacityKey instance;

    /**
     * This map is public and mutable, and the single instance shares it, so any change is seen by
     * every caller.
     */
    public final Map<String, String[]> deviceMaps = new HashMap<String, String[]>();

    private CapacityKey() {
        // Keys are type codes as strings, and an unknown code gives null from get.
        deviceMaps.put("10", new String[]{"power_switch", "buzzer_alarm"});
        deviceMaps.put("12", new String[]{"storage", "get_video_record", "ptz_control"});
        deviceMaps.put("13", new String[]{"power_switch", "lightbuld"});
        deviceMaps.put("14", new String[]{"outlet"});
        deviceMaps.put("18", new String[]{"environmental_monitoring"});
        deviceMaps.put("39", new String[]{"power_switch", "dev_mode"});
        deviceMaps.put("47", new String[]{"power_switch", "lightbuld"});
        deviceMaps.put("48", new String[]{"power_switch", "lightbuld"});
    }

    /**
     * Synchronized so that two threads cannot each build an instance.
     */
    public static synchronized CapacityKey getInstance() {
        if (instance == null) {
            instance = new CapacityKey();
        }
        return instance;
    }
}
