package com.calsalio.udp.core.smartlink.bind;

/**
 * Hears a device confirm the network settings it was sent.
 */
public interface OnDeviceRecvSsidListener<T> {
    /**
     * Called with the device that confirmed; T is the caller's device type.
     */
    void onResult(T device);
}
