/*
 * Source of incoming data arrays, read with a timeout in seconds.
 */
package com.zalrivia.library.ble.zalrivia.a;

public interface Reader {
  byte[] read(int timeoutSecond);
  void close();
}
