package com.calsalio.udp.core.smartlink.bind;

/**
 * Hears each device found on the local network.
 */
public interface OnDeviceDiscoverListener<T> {
    /**
     * Called with each device found; T is the caller's device type.
     */
    void onDiscover(T device);
}
