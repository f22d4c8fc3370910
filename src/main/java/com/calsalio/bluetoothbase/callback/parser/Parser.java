package com.calsalio.bluetoothbase.callback.parser;

/**
 * Turns received bytes into a command object and a command object into bytes to send.
 */
public interface Parser<T> {
    T parse(byte[] packet);

    byte[] encode(T t);
}
