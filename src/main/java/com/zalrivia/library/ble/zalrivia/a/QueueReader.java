/*
 * Turns notifications from a BleCharacteristic into blocking reads. The first read registers a
 * listener under a key built from the tag and this object's hash code, and the listener queues
 * each notified array. Each read waits up to the given number of seconds for the next array and
 * returns null on a timeout or interrupt. close passes the same key to device.subscribe, then
 * drops the characteristic and any queued data.
 */
package com.zalrivia.library.ble.zalrivia.a;

import com.zalrivia.library.ble.android.BleCharacteristic;
import com.zalrivia.library.ble.android.common.IReadListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class QueueReader implements Reader {
  private static final String TAG = "ReaderImp";
  private BleCharacteristic device;
  private boolean subscribed;
  private BlockingQueue<byte[]> queue;

  public QueueReader(BleCharacteristic device) {
    super();
    this.device = device;
  }

  private void subscribe() {
    if (device != null) {
      subscribed = true;
      queue = new LinkedBlockingDeque<>();

      device.read(TAG + hashCode(), new IReadListener() {
        @Override
        public void onRead(byte[] data) {
          try {
            queue.put(data);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      });
    }
  }

  @Override
  public byte[] read(int timeoutSecond) {
    if (!subscribed) {
      subscribe();
    }
    if (device != null) {
      byte[] poll = null;
      try {
        // A timeout of 0 returns at once, so read(0) only subscribes; Dev6UpgradeTask uses this
        // before sending its first frame.
        poll = queue.poll(timeoutSecond, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }

      return poll;
    }
    return null;
  }

  @Override
  public void close() {
    if (subscribed && device != null) {
      device.subscribe((TAG + hashCode()));
      device = null;
      queue.clear();
    }
  }

  static Map<String, BleCharacteristic> readers = new HashMap<>();

  private static void register(String id, BleCharacteristic device) {
    if (readers.get(id) == null) {
      device.setNotification(true);
      readers.put(id, device);
    }
  }

  public static void unregister(String id) {
    readers.remove(id);
  }
}
