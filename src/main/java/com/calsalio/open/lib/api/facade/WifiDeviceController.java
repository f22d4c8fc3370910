/*
 * Keeps one Poll per device id in a map and runs each on the main looper's Handler. A run fires
 * four requests and reposts itself right away, so reads repeat whether or not earlier answers have
 * arrived. stop takes the poll out of the map, marks it stopped and drops its pending run, and
 * every answer handler checks that mark, so late answers never reach the listener. sendData and
 * setConfigurationData bypass polling and use WifiDeviceRequest.deliver.
 */
package com.calsalio.open.lib.api.facade;

import android.os.Handler;
import android.os.Looper;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.model.DeviceBean;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.open.lib.api2.DeviceApi;
import com.calsalio.open.lib.api2.DeviceConfigApi;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.callback.IWifiDeviceData;
import com.calsalio.open.lib.model.DeviceStatusEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * Follows Wi-Fi devices through the device cloud: while a device is started, its online state,
 * configuration, run data and error data are read every {@link #POLL_INTERVAL_MS} and handed to its
 * listener; commands go to the cloud, which passes them on to the device.
 */
public class WifiDeviceController {
    public static final long POLL_INTERVAL_MS = 5000L;

    private static WifiDeviceController instance;
    /**
     * Bound to the main looper, so every Poll run happens on the main thread whichever thread
     * called start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by device id, it holds at most one live poll per device and is changed only under this
     * object's lock in start and stop.
     */
    private final Map<String, Poll> polls = new HashMap<>();

    private WifiDeviceController() {
    }

    public static synchronized WifiDeviceController getInstance() {
        if (instance == null) {
            instance = new WifiDeviceController();
        }
        return instance;
    }

    /** Starts following the device; a device already followed gets the new listener. */
    public synchronized void start(String deviceId, IWifiDeviceData callback) {
        // Stopping first matters: a poll replaced in the map without being stopped would keep
        // reposting itself and feeding its old listener.
        stop(deviceId);
        Poll poll = new Poll(deviceId, callback);
        polls.put(deviceId, poll);
        // Posted rather than run here, so the first read happens on the main thread after start
        // returns.
        handler.post(poll);
    }

    public synchronized void stop(String deviceId) {
        Poll poll = polls.remove(deviceId);
        if (poll != null) {
            // Set before the callbacks are removed, so answers already in flight for this poll are
            // dropped too, not only the next scheduled run.
            poll.stopped = true;
            handler.removeCallbacks(poll);
        }
    }

    public void sendData(IHetCallback callback, String deviceId, String data) {
        // Sends once and answers through the given callback; no poll is touched.
        WifiDeviceRequest.deliver(DeviceConfigApi.getInstance().setConfig(deviceId, data), callback);
    }

    /** Sends configuration data; type 1 has the cloud pass it down to the device at once. */
    public void setConfigurationData(IHetCallback callback, String deviceId, String data, int type) {
        WifiDeviceRequest.deliver(DeviceConfigApi.getInstance().sendConfigData(deviceId, data, type), callback);
    }

    /** One device followed: each run reads its state once and schedules the next run. */
    private class Poll implements Runnable {
        final String deviceId;
        final IWifiDeviceData callback;
        volatile boolean stopped;

        Poll(String deviceId, IWifiDeviceData callback) {
            this.deviceId = deviceId;
            this.callback = callback;
        }

        @Override
        public void run() {
            // A run the handler took before stop removed it ends here, without reading or
            // rescheduling.
            if (stopped) {
                return;
            }
            readStatus();
            read(DeviceConfigApi.getInstance().getConfig(deviceId), 0);
            read(DeviceConfigApi.getInstance().getDeviceData(deviceId), 1);
            read(DeviceConfigApi.getInstance().getErrorData(deviceId), 2);
            // Rescheduled as soon as the requests are sent, not when they answer.
            handler.postDelayed(this, POLL_INTERVAL_MS);
        }

        private void readStatus() {
            DeviceApi.getInstance().getDeviceBeans(deviceId).subscribe(new Action1<List<DeviceBean>>() {
                @Override
                public void call(List<DeviceBean> devices) {
                    if (stopped || devices == null) {
                        return;
                    }
                    for (DeviceBean device : devices) {
                        if (deviceId.equals(device.getDeviceId())) {
                            // Only SERVER_ONLINE passes through; every other status the cloud
                            // reports reaches the listener as OFFLINE.
                            callback.onDeviceStatues(device.getOnlineStatus() == DeviceStatusEnum.SERVER_ONLINE.getStatus()
                                    ? DeviceStatusEnum.SERVER_ONLINE.getStatus() : DeviceStatusEnum.OFFLINE.getStatus());
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (!stopped) {
                        callback.onDataError(-1, throwable.getMessage());
                    }
                }
            });
        }

        /** kind: 0 configuration, 1 run data, 2 error data. */
        private void read(Observable<ApiResult<Object>> request, final int kind) {
            request.subscribe(new Action1<ApiResult<Object>>() {
                @Override
                public void call(ApiResult<Object> result) {
                    if (stopped) {
                        return;
                    }
                    if (result.getCode() != 0) {
                        callback.onDataError(result.getCode(), result.getMsg());
                        return;
                    }
                    // A successful answer without data reports nothing, not even an error.
                    if (result.getData() == null) {
                        return;
                    }
                    // The data is re-serialised with Gson, so the listener gets JSON text whatever
                    // shape the answer had.
                    String json = GsonUtil.getInstance().getGson().toJson(result.getData());
                    if (kind == 0) {
                        callback.onGetConfigData(json);
                    } else if (kind == 1) {
                        callback.onGetRunData(json);
                    } else {
                        callback.onGetErrorData(json);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (!stopped) {
                        callback.onDataError(-1, throwable.getMessage());
                    }
                }
            });
        }
    }
}
