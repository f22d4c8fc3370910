package com.mimemex.viomidevice.api;

import com.lanvirel.common.abstractdevice.AbstractDevice;

/**
 * An action asked for on a device row: 0 binds the device, 1 connects it to the cloud.
 */
public interface DeviceActionCallBack {
    /**
     * device is the row's device, and code selects the action.
     */
    void action(AbstractDevice device, int code);
}
