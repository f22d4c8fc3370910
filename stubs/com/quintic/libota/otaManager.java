// Stand-in for the Quintic OTA library, which no registry here serves: sends a firmware file block by block.
package com.quintic.libota;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * One over-the-air update: the firmware file goes out in 20-byte blocks, each after the device
 * took the one before; the device's notifications report errors. Progress is the percent sent.
 */
public class otaManager {
    static final int BLOCK_SIZE = 20;
    static final long WRITE_TIMEOUT_MS = 5000;

    private volatile bleGlobalVariables.otaResult state = bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
    private volatile int percent;
    private volatile boolean stopped;
    private final Semaphore written = new Semaphore(0);
    private Thread sender;

    public bleGlobalVariables.otaResult otaStart(String filePath, final BluetoothLeInterface link) {
        if (filePath == null || link == null) {
            return bleGlobalVariables.otaResult.OTA_RESULT_INVALID_ARGUMENT;
        }
        final byte[] firmware;
        try {
            firmware = read(filePath);
        } catch (Exception e) {
            return bleGlobalVariables.otaResult.OTA_RESULT_OPEN_FIRMWAREFILE_ERROR;
        }
        if (firmware.length == 0) {
            return bleGlobalVariables.otaResult.OTA_RESULT_OPEN_FIRMWAREFILE_ERROR;
        }
        stopped = false;
        percent = 0;
        written.drainPermits();
        state = bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
        sender = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int offset = 0; offset < firmware.length && !stopped; offset += BLOCK_SIZE) {
                    byte[] block = Arrays.copyOfRange(firmware, offset, Math.min(firmware.length, offset + BLOCK_SIZE));
                    try {
                        if (!link.writeBlock(block) || !written.tryAcquire(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                            state = bleGlobalVariables.otaResult.OTA_RESULT_SEND_ERROR;
                            return;
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
                    percent = (int) ((offset + block.length) * 100L / firmware.length);
                }
            }
        }, "otaManager");
        sender.start();
        return bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
    }

    /** A notification from the device: a first byte other than 0 is an error code. */
    public void otaGetResult(byte[] notifyData) {
        if (notifyData != null && notifyData.length > 0 && notifyData[0] != 0) {
            state = bleGlobalVariables.otaResult.OTA_RESULT_DEVICE_ERROR;
            stopped = true;
        }
    }

    /** The device took the last block written. */
    public void notifyWriteDataCompleted() {
        written.release();
    }

    /** Puts the percent sent into {@code payload[0]}; answers the update's state. */
    public bleGlobalVariables.otaResult otaGetProcess(int[] payload) {
        if (payload != null && payload.length > 0) {
            payload[0] = percent;
        }
        return state;
    }

    public void otaStop() {
        stopped = true;
        if (state == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS && percent < 100) {
            state = bleGlobalVariables.otaResult.OTA_RESULT_STOPPED;
        }
        if (sender != null) {
            sender.interrupt();
        }
    }

    private static byte[] read(String path) throws Exception {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
