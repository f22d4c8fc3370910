package com.calsalio.bluetoothbase.callback.parser;

/**
 * Encrypts outgoing packets and decrypts incoming ones in place.
 */
public interface Crypt {
    /**
     * Returns nothing, so the caller's own array holds the decrypted bytes afterwards.
     */
    void decode(byte[] packet);

    /**
     * Unlike decode, the result is returned; send the returned array, not the argument.
     */
    byte[] encrypt(byte[] packet);
}
