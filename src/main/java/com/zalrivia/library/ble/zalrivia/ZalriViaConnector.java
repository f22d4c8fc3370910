/*
 * Connects to one device by address synchronously. ensureConnected scans for up to 20 s, builds
 * the device with DeviceFactory, connects it, and blocks the calling thread by polling until the
 * scan or connection ends. The callbacks set the connecting and connected flags and the error
 * fields, which the caller reads afterwards.
 */
package com.zalrivia.library.ble.zalrivia;

import android.content.Context;

import com.zalrivia.library.ble.android.model.BleDeviceModel;

public class ZalriViaConnector {
    private static final String TAG = "ZalriViaConnector";

    private Context context;
    private BaseZalriViaDevice device;
    private String address;
    /**
     * Volatile because the scan and connection callbacks write these flags while the wait loop in
     * scanAndConnect reads them.
     */
    private volatile boolean connected;
    private DeviceConnectAdapter listener;
    /**
     * Reset at each scan start. They hold the last scan or connection failure, or stay 0 and empty
     * when the device was found but DeviceFactory could not build it.
     */
    private String errorMessage = "";
    private int errorCode = 0;
    private volatile boolean connecting = false;

    public ZalriViaConnector(Context context, String address, DeviceConnectAdapter listener) {
        this.context = context;
        this.address = address;
        this.listener = listener;
    }

    public BaseZalriViaDevice getDevice() {
        return device;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Returns true at once when already connected; otherwise it blocks until the attempt ends and
     * returns its outcome.
     */
    public boolean ensureConnected() {
        if (connected) {
            return true;
        }

        return scanAndConnect();
    }

    public void disconnect() {
        if (device != null) {
            // Removes both the internal listener and the caller's listener that was added after a
            // successful connect.
            device.removeConnectListener(TAG);
            device.removeConnectListener("ZalriViaConnector_User");
            device.disconnect();
            connected = connecting = false;
        }
    }

    private boolean scanAndConnect() {
        final DeviceScanner scanner = new DeviceScanner();

        errorCode = 0;
        errorMessage = "";
        connecting = true;

        scanner.startScan(context, address, 20000, new DeviceScanner.ScanListener() {
            @Override
            public void onDeviceFound(BleDeviceModel deviceModel) {
                scanner.cancelScan();

                device = DeviceFactory.create(deviceModel);
                if (device != null) {
                    connectToDevice();
                } else {
                    // 不支持的设备，结束等待
                    connecting = false;
                }
            }

            @Override
            public void onTimeout() {
                scanner.cancelScan();
                errorCode = -2;
                errorMessage = "扫描不到该设备";
                connecting = false;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                scanner.cancelScan();
                ZalriViaConnector.this.errorCode = -1;
                ZalriViaConnector.this.errorMessage = "扫描失败：" + errorMsg;
                connecting = false;
            }
        });

        // 阻塞等待扫描和连接结束
        while (connecting) {
            try {
                // Polls every 10 ms. An interrupt is printed and ignored, so the loop keeps
                // waiting until a callback clears connecting.
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return connected;
    }

    private void connectToDevice() {
        if (device != null) {
            if (listener != null) {
                listener.onConnecting();
            }
            // Each outcome clears connecting, which ends the wait in scanAndConnect. A failure is
            // only recorded in the error fields, while a success also tells the caller's listener.
            device.addConnectListener(TAG, new DeviceConnectAdapter() {
                @Override
                public void onConnectSuc() {
                    connected = true;
                    connecting = false;
                    if (listener != null) {
                        listener.onConnectSuc();
                    }
                    if (listener != null) {
                        // The caller's listener is registered on the device only after success, so
                        // it hears later events but not a failure of this attempt.
                        device.addConnectListener("ZalriViaConnector_User", listener);
                    }
                }

                @Override
                public void onConnectFail(int errorCode, String errorMsg) {
                    ZalriViaConnector.this.errorCode = errorCode;
                    ZalriViaConnector.this.errorMessage = errorMsg;
                    connected = false;
                    connecting = false;
                }

                @Override
                public void onDisConnect() {
                    // A disconnect clears the error fields, so after a drop the caller sees code 0
                    // with an empty message.
                    errorCode = 0;
                    errorMessage = "";
                    connected = false;
                    connecting = false;
                }
            });
            device.connect(context);
        }
    }
}
