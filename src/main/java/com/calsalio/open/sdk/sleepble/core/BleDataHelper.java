package com.calsalio.open.sdk.sleepble.core;

import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.open.sdk.sleepble.core.http.callback.ResultCallback;
import com.calsalio.open.sdk.sleepble.http.RequestManager;
import com.zalrivia.library.ble.zalrivia.ZalriViaBleHelper;
import com.zalrivia.library.ble.zalrivia.common.ICmdStateListener;

/**
 * The sleep band's data: the records kept on the band are read over BLE and uploaded to the cloud
 * for the device (then, when asked, cleared on the band); the real-time values are read on demand.
 */
public class BleDataHelper {
    /** How long a BLE command may take, in milliseconds. */
    public static final int CMD_TIMEOUT_MS = 30000;
    /**
     * Has no leading slash for RequestManager; upload adds one for the path it sets on the merge.
     */
    public static final String UPLOAD_PATH = "v1/app/clife/sleep/uploadData";

    private static BleDataHelper instance;
    private RequestManager requestManager;

    private BleDataHelper() {
    }

    public static synchronized BleDataHelper getInstance() {
        if (instance == null) {
            instance = new BleDataHelper();
        }
        return instance;
    }

    /** Prepares the uploads; called when the BLE side is started. */
    public synchronized void init() {
        if (requestManager == null) {
            requestManager = new RequestManager();
        }
    }

    /**
     * Reads the band's stored records, uploads them for the device and, with clear, clears them on
     * the band. The listener hears the records once they are safe on the cloud, or the error.
     */
    public static void syncData(final String mac, final String deviceId, final boolean clear, final ICmdStateListener listener) {
        // The same helper sends the clear command, so it reaches the band the records came from.
        final ZalriViaBleHelper helper = ZalriViaBleHelper.getHelper(mac);
        helper.sendSyncDataCmd(new ICmdStateListener() {
            @Override
            public void onComplete(final byte[] records) {
                // Nothing to upload: the listener hears the null or empty records at once and the
                // band is not cleared.
                if (records == null || records.length == 0) {
                    listener.onComplete(records);
                    return;
                }
                getInstance().upload(deviceId, records, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // Without clear the records stay on the band and are read again by the
                        // next sync.
                        if (!clear) {
                            listener.onComplete(records);
                            return;
                        }
                        // Clearing starts only after the cloud accepted the upload, so a failed
                        // upload never removes records from the band.
                        helper.sendClearDataCmd(new ICmdStateListener() {
                            @Override
                            public void onComplete(byte[] bytes) {
                                listener.onComplete(records);
                            }

                            @Override
                            public void onError(int code, String message) {
                                // The records are on the cloud but still on the band; the listener
                                // hears only the clear error.
                                listener.onError(code, message);
                            }
                        }, CMD_TIMEOUT_MS);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The upload failed and the band is not cleared, so a later sync can send
                        // the same records.
                        listener.onError(code, msg);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }
        }, CMD_TIMEOUT_MS);
    }

    /** Reads the band's real-time values. */
    public static void queryData(String mac, ICmdStateListener listener) {
        ZalriViaBleHelper.getHelper(mac).sendRealTimeDataCmd(listener, CMD_TIMEOUT_MS);
    }

    private void upload(String deviceId, byte[] records, ResultCallback<Object> callback) {
        // syncData is static and may run before init, so the RequestManager is made here on first
        // use.
        init();
        HetParamsMerge merge = new HetParamsMerge()
                .add("deviceId", deviceId)
                .add("dataType", "sleep")
                .add("data", toHex(records));
        merge.setPath("/" + UPLOAD_PATH).isHttps(true).sign(false).accessToken(true).timeStamp(true);
        requestManager.get(UPLOAD_PATH, merge.getParams(), Object.class, callback);
    }

    static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Two lower-case hex digits per byte, so the string is twice the byte count: {0x0A,
            // 0xFF} gives "0aff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
