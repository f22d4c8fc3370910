/*
 * Sink that sends data arrays to a device and can be closed.
 */
package com.zalrivia.library.ble.zalrivia.a;

public interface Writer2 {
  void write(byte[] data);
  void close();
}
