/*
 * Forwards each data array to a BleCharacteristic via writeValue; once close drops the
 * characteristic, later writes are skipped.
 */
package com.zalrivia.library.ble.zalrivia.a;

import com.zalrivia.library.ble.android.BleCharacteristic;

public class BleWriter implements Writer2 {
  private static final String TAG = "WriterImp";
  private BleCharacteristic device;

  public BleWriter(BleCharacteristic device) {
    super();
    this.device = device;
  }

  @Override
  public void write(byte[] data) {
    if (device != null) {
      device.writeValue(data);
    }
  }

  @Override
  public void close() {
    device = null;
  }
}
