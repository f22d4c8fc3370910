/*
 * Scans for one BLE device by MAC address on its own HandlerThread. startScan checks BLE support,
 * starts a BleScanner that posts each found device to the thread's handler as MSG_RESULT, and
 * queues MSG_TIMEOUT after the given delay. A matching MAC stops the scan, quits the looper and
 * reports onDeviceFound, while the timeout does the same but reports onTimeout. stopScan and
 * cancelScan post MSG_STOP, which ends the scan without calling the listener. Each startScan
 * replaces the handler, thread and scanner fields, so an instance controls only its latest scan.
 */
package com.zalrivia.library.ble.zalrivia;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.zalrivia.library.ble.android.BleScanner;
import com.zalrivia.library.ble.android.model.BleDeviceModel;
import com.zalrivia.library.ble.android.util.BleSupport;

public class DeviceScanner {
  private static final String TAG = "ZalriViaScanner";
  private static final int MSG_RESULT = 1;
  private static final int MSG_TIMEOUT = 2;
  private static final int MSG_STOP = 3;

  HandlerThread scanThread;
  Handler handler;
  BleScanner bleScanner;

  public interface ScanListener {
    void onDeviceFound(BleDeviceModel deviceModel);

    void onTimeout();

    void onError(int what, String desc);
  }

  public void startScan(final Context context, final String mac, int timeout,
      final ScanListener listener) {
    if (!BleSupport.isBleSupported(context)) {
      if (listener != null) {
        listener.onError(-1, "System err: Not Support Ble.");
      }
      return;
    }

    bleScanner = new BleScanner();
    scanThread = new HandlerThread(TAG);
    scanThread.start();
    // If the target MAC contains a colon, device MACs are compared as they are; otherwise their
    // colons are stripped first, so "AABBCCDDEEFF" matches "aa:bb:cc:dd:ee:ff" because case is
    // ignored.
    boolean indexof = mac.indexOf(":") != -1;
    handler = new Handler(scanThread.getLooper()) {
      @Override
      public void handleMessage(Message msg) {
        switch (msg.what) {
          case MSG_RESULT:
            BleDeviceModel deviceModel = (BleDeviceModel) msg.obj;
            if (deviceModel != null && !TextUtils.isEmpty(deviceModel.getMac())) {
              String compareMac = deviceModel.getMac();
              if (!indexof) {
                compareMac = compareMac.replace(":", "");
              }
              // A device that does not match leaves the scan running until a match, the timeout or
              // a stop.
              if (compareMac.equalsIgnoreCase(mac)) {
                bleScanner.stopScan(context);
                handler.removeMessages(MSG_TIMEOUT);
                handler.removeMessages(MSG_RESULT);
                // Quitting the looper lets this message finish, so the listener callbacks run on
                // the scan thread, not on the caller's thread.
                getLooper().quit();
                if (listener != null) {
                  listener.onDeviceFound(deviceModel);
                }
              }
              break;
            }
            // a result without a usable device ends the scan like a timeout
          case MSG_TIMEOUT:
            bleScanner.stopScan(context);
            handler.removeMessages(MSG_TIMEOUT);
            handler.removeMessages(MSG_RESULT);
            getLooper().quit();
            if (listener != null) {
              listener.onTimeout();
            }
            break;

          case MSG_STOP:
            bleScanner.stopScan(context);
            handler.removeMessages(MSG_TIMEOUT);
            handler.removeMessages(MSG_RESULT);
            handler.getLooper().quit();
            break;
          default:
            break;
        }
      }
    };
    // Results arrive as MSG_RESULT messages on the scan thread; the timeout is counted in
    // milliseconds, as sendEmptyMessageDelayed uses them.
    boolean result = bleScanner.startScan(context, handler, MSG_RESULT);
    if (result) {
      handler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeout);
    } else {
      // When the scanner fails to start, no timeout is queued and the thread is shut down before
      // the error is reported.
      scanThread.quit();
      if (listener != null) {
        listener.onError(-1, "System err: startScan fail.");
      }
    }
  }

  /**
   * The pending timeout is removed first so that it cannot report onTimeout. MSG_STOP queues
   * behind results that are already posted, so one of those can still report onDeviceFound.
   */
  public void stopScan() {
    if (handler != null) {
      handler.removeMessages(MSG_TIMEOUT);
      handler.sendEmptyMessage(MSG_STOP);
    }
  }

  /**
   * Does the same as stopScan.
   */
  public void cancelScan() {
    if (handler != null) {
      handler.removeMessages(MSG_TIMEOUT);
      handler.sendEmptyMessage(MSG_STOP);
    }
  }
}
