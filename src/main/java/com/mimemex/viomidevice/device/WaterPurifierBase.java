package com.mimemex.viomidevice.device;

import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;

/**
 * A water purifier: a device whose model names one ("yunmi.waterpuri*").
 */
public class WaterPurifierBase extends AbstractDevice {

    public WaterPurifierBase(Device device) {
        super(device);
    }

    /**
     * Null is never a water purifier; the prefix match is case-sensitive.
     */
    public static boolean isWaterPurifier(String model) {
        return model != null && model.startsWith("yunmi.waterpuri");
    }
}
