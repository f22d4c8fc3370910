/*
 * Ties one Wi-Fi device to a screen's lifecycle. onCreate stores the context and device and builds
 * a throttled send dispatcher, onStart registers a data listener with HetWifiDeviceControlApi, and
 * onDestroy removes it. Incoming config, run, error and status data reaches the OnUpdateInView
 * listener only while not paused. The send overloads check their input, wrap it in SendPacketData
 * and hand it to the dispatcher, which calls iSendDataStrategyCb to post the JSON through
 * DeviceConfigApi.setConfig and report back through ICtrlCallback.
 */
package com.calsalio.open.lib.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.log.Logc;
import com.calsalio.open.lib.callback.ICtrlCallback;
import com.calsalio.open.lib.callback.ISendDataStrategyCb;
import com.calsalio.open.lib.callback.IWifiDeviceData;
import com.calsalio.open.lib.callback.OnUpdateInView;
import com.calsalio.open.lib.api2.DeviceConfigApi;
import com.calsalio.open.lib.sendpacket.SendPacketDispatcher;
import com.calsalio.open.lib.sendpacket.ThrottledSendStrategy;
import com.calsalio.open.lib.model.DeviceModel;
import com.calsalio.open.lib.model.SendPacketData;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注意使用申明周期<br>
 * Demo
 *
 *     onCreate(Context<br>
 *     onStart(); <br>
 *     onResume();<br>
 *     onPause();<br>
 *     onDestroy(); <br>
 *
 */
public class HetDeviceControlDelegate {

    private OnUpdateInView onUpdateInView;
    private Context context;
    private DeviceModel device = null;
    /**
     * Built in onCreate together with device. Every send path returns early while device is null,
     * so this is never reached before it exists.
     */
    private SendPacketDispatcher contextStratrgy;
    /**
     * Set by onPause and by noThisDeviceError, and cleared by onResume. While it is true, incoming
     * device data is dropped and not shown.
     */
    private boolean isPause = false;
    /**
     * Milliseconds before the update-view flag raised by a filtered send is cleared again.
     */
    private int intervalUpdateViewDelay = 5000;

    /**
     * Bound to the main looper, so the flag reset runs on the UI thread.
     */
    private Handler mDelivery = new Handler(Looper.getMainLooper());
    /**
     * Registered in onStart. Each data callback forwards to onUpdateInView only when a listener is
     * set and the delegate is not paused; data errors are only logged.
     */
    private IWifiDeviceData iWifiDeviceData = new IWifiDeviceData() {
        @Override
        public void onGetConfigData(String configData) {
            if (onUpdateInView != null && !isPause) {
                onUpdateInView.updateConfig(configData);
            }
        }

        @Override
        public void onGetRunData(String runData) {
            if (onUpdateInView != null && !isPause) {
                onUpdateInView.updateRun(runData);
            }
        }

        @Override
        public void onGetErrorData(String errorData) {
            if (onUpdateInView != null && !isPause) {
                onUpdateInView.updateWarm(errorData);
            }
        }

        @Override
        public void onDeviceStatues(int statues) {
            if (onUpdateInView != null && !isPause) {
                onUpdateInView.updateDeviceStatus(statues);
            }
        }

        @Override
        public void onDataError(int errorCode, String errorMsg) {
            Logc.e("onDataError: " + errorMsg+" code "+errorCode);
        }

    };

    public void onCreate(Context context, DeviceModel deviceModel) {

        // A null argument leaves the delegate unconfigured. Later onStart calls then do nothing,
        // and sends fail with "device is null.".
        if (deviceModel == null || context == null) return;

        this.context = context;
        this.device = deviceModel;

        // Packets go through ThrottledSendStrategy, which hands them back to
        // iSendDataStrategyCb.filterData for the real network call.
        contextStratrgy = new SendPacketDispatcher(new ThrottledSendStrategy(iSendDataStrategyCb));

    }

    public void onStart() {

        if (context == null || device == null) return;

        HetWifiDeviceControlApi.getInstance().start(device.getDeviceId(), iWifiDeviceData);
    }


    /**
     * 默认5000,设备多 状态更新比较慢 可以适当延长时间
     *
     * @param intervalUpdateViewDelay
     */
    public void setIntervalUpdateViewDelay(int intervalUpdateViewDelay) {
        this.intervalUpdateViewDelay = intervalUpdateViewDelay;
    }

    public void onResume() {
        Logc.i("### Delegate..onResume " + this);
        isPause = false;
    }

    public void onPause() {
        Logc.i("### Delegate..onPause " + this + " isPause:" + isPause);
        isPause = true;
    }

    public void onDestroy() {
        if (device == null) return;

        // Removes the listener registered in onStart, keyed by the same device id.
        HetWifiDeviceControlApi.getInstance().stop(device.getDeviceId());
    }

    public void setOnUpdateInView(OnUpdateInView onUpdateInView) {
        this.onUpdateInView = onUpdateInView;
    }

    private void setUpdateViewStatus(boolean updateViewStatus) {
        if (onUpdateInView != null)
            onUpdateInView.setUpdateViewStatus(updateViewStatus);
    }

    /**
     * Turns the map into JSON with Gson and continues through the String overload, with no
     * filtering.
     */
    public synchronized void send(Map map, ICtrlCallback callback) {
        if (device == null) {
            callback.onFailed(new Exception("device is null."));
            return;
        }

        if (map == null) {
            callback.onFailed(new Exception("map is null."));
            return;
        }

        send(GsonUtil.getInstance().toJson(map), callback);
    }

    public synchronized void send(String body, ICtrlCallback callback) {
        send(body, callback, false);
    }

    public synchronized void send(String body, int type, ICtrlCallback callback) {
        send(body, type, callback, false);
    }

    /**
     * 发送控制数据给设备
     *
     * @param body
     */
    public synchronized void send(String body, ICtrlCallback callback, boolean isNeedFilter) {
        if (device == null) {
            callback.onFailed(new Exception("device is null."));
            return;
        }

        if (TextUtils.isEmpty(body)) {
            callback.onFailed(new Exception("json is null."));
            return;
        }

        // A filtered send raises the view-updating flag and restarts the timer that clears it.
        // With the default 5000 ms, sends at 0 s and 3 s keep the flag raised until 8 s.
        if (isNeedFilter) {
            setUpdateViewStatus(true);
            postUpdateViewDelay();
        }
        contextStratrgy.dispatch(new SendPacketData<>(body, callback));
    }

    public synchronized void send(String body, int type, ICtrlCallback callback, boolean isNeedFilter) {
        if (device == null) {
            callback.onFailed(new Exception("device is null."));
            return;
        }

        if (TextUtils.isEmpty(body)) {
            callback.onFailed(new Exception("json is null."));
            return;
        }
        if (isNeedFilter) {
            setUpdateViewStatus(true);
            postUpdateViewDelay();
        }
        contextStratrgy.dispatch(new SendPacketData<>(body, callback));
    }


    /**
     * Sends raw bytes with a type. The packet's JSON is null, and its type and data are set
     * afterwards.
     */
    public synchronized void send(int type, byte[] data, ICtrlCallback callback, boolean isNeedFilter) {
        if (device == null) {
            callback.onFailed(new Exception("device is null."));
            return;
        }

        if (isNeedFilter) {
            setUpdateViewStatus(true);
            postUpdateViewDelay();
        }
        contextStratrgy.dispatch(new SendPacketData<>((String) null, callback).setType(type).setData(data));
    }


    /**
     * Receives the packets that the throttled strategy releases and performs the actual send.
     */
    ISendDataStrategyCb iSendDataStrategyCb = new ISendDataStrategyCb() {

        @Override
        public void filterData(Object o) {
            send((SendPacketData) o);
        }

        private void send(SendPacketData packetData) {
            if (packetData == null) return;

            String body = packetData.getJson();
            ICtrlCallback callback = packetData.getCallback();

            // Device and body are checked again because the packet arrives later through the
            // strategy. Callbacks may be null at this point, so each failure checks for one first.
            if (device == null) {
                if (callback != null) callback.onFailed(new Exception("device is null."));
                return;
            }

            if (TextUtils.isEmpty(body)) {
                if (callback != null) callback.onFailed(new Exception("json is null."));
                return;
            }

            Logc.i("大循环发送数据");

            // Removes a top-level updateTime key before sending, so {"power":1,"updateTime":123}
            // becomes {"power":1}. The contains check skips parsing for bodies that cannot hold
            // the key; if parsing fails, the body is sent unchanged.
            if (body.contains("updateTime")) {
                try {
                    JSONObject jObject = new JSONObject(body);
                    if (jObject.has("updateTime"))
                        jObject.remove("updateTime");
                    body = jObject.toString();
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            // Posts the body as the device's config, routing the result to onSendResult and any
            // error to onSendError.
            DeviceConfigApi.getInstance().setConfig(device.getDeviceId(), body)
                    .subscribe(
                            result -> onSendResult(callback, result),
                            e -> onSendError(callback, e));
        }
    };


    final void onSendResult(ICtrlCallback callback, ApiResult result) {

        // A null result notifies nobody. With a null callback, code 100022000 does not reach
        // noThisDeviceError either, because that branch sits inside the callback check.
        if (result == null) return;

        if (callback != null) {
            // Code 0 counts as success and 100022000 as an unknown device; any other code fails
            // with the server's message.
            if (result.getCode() == 0) {
                Logc.i("大循环发送数据 成功");
                callback.onSucess();
            } else if (result.getCode() == 100022000) {
                // the server no longer knows this device

                String deviceId = null;
                // When present, the result data is turned into the device id handed to the
                // listener.
                if (result.getData() != null) {
                    deviceId = result.getData().toString();
                }
                noThisDeviceError(deviceId);
                callback.onFailed(new Exception(result.getMsg()));
            } else {
                Logc.e("大循环发送数据 失败");
                callback.onFailed(new Exception(result.getMsg()));
            }
        }

    }


    static void onSendError(ICtrlCallback callback, Throwable e) {
        Logc.e("大循环发送数据 失败");
        ThrowableExtension.printStackTrace(e);
        if (callback != null) callback.onFailed(e);
    }


    private void noThisDeviceError(String deviceId) {
        // Pausing first stops further device data from reaching the view before the listener is
        // told the device is gone.
        onPause();

        if (onUpdateInView != null) {
            onUpdateInView.onNoThisDeviceError(deviceId);
        }
    }


    private Runnable updateViewFlagRunnable = () -> clearUpdateViewStatus();

    final void clearUpdateViewStatus() {
        setUpdateViewStatus(false);
    }

    private void postUpdateViewDelay() {

        // Removing the pending reset before posting leaves only the latest filtered send's timer
        // running.
        mDelivery.removeCallbacks(updateViewFlagRunnable);
        mDelivery.postDelayed(updateViewFlagRunnable, intervalUpdateViewDelay);
    }
}
