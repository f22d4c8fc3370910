package com.zalrivia.library.ble.android.common;

/**
 * Receives the value of each notification of a characteristic.
 */
public interface IReadListener {
    /**
     * data holds one notification's raw bytes, and parsing is left to the listener.
     */
    void onRead(byte[] data);
}
