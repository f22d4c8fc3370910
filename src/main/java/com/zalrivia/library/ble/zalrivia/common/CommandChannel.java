/*
 * Contract for a command link that keeps state listeners and reports whether it is connected and
 * its status.
 */
package com.zalrivia.library.ble.zalrivia.common;

public interface CommandChannel {


    void addListener(ICmdStateListener listener);

    void removeListener(ICmdStateListener listener);

    void registerListener(ICmdStateListener listener);

    void unregisterListener(ICmdStateListener listener);


    boolean isConnected();

    int getStatus();

}
