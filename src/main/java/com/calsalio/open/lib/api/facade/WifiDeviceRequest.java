/*
 * Each public method builds a device-cloud request from DeviceConfigApi and hands it to deliver,
 * which subscribes once and turns the answer into the caller's callback; WifiDeviceController uses
 * deliver too.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.open.lib.api2.DeviceConfigApi;
import com.calsalio.open.lib.callback.IHetCallback;

import rx.Observable;
import rx.functions.Action1;

/**
 * One request about a Wi-Fi device through the device cloud: set its configuration, or read its
 * run, configuration or error data. The data arrives as JSON.
 */
public class WifiDeviceRequest {

    public static void setDataToDevice(IHetCallback callback, String deviceId, String data) {
        deliver(DeviceConfigApi.getInstance().setConfig(deviceId, data), callback);
    }

    public static void getRunFromDevice(IHetCallback callback, String deviceId) {
        deliver(DeviceConfigApi.getInstance().getDeviceData(deviceId), callback);
    }

    public static void getConfigFromDevice(IHetCallback callback, String deviceId) {
        deliver(DeviceConfigApi.getInstance().getConfig(deviceId), callback);
    }

    public static void getErrorDataFromDevice(IHetCallback callback, String deviceId) {
        deliver(DeviceConfigApi.getInstance().getErrorData(deviceId), callback);
    }

    /**
     * Package-visible for WifiDeviceController; with a null callback the request is still sent,
     * but its answer is dropped.
     */
    static void deliver(Observable<ApiResult<Object>> request, final IHetCallback callback) {
        request.subscribe(new Action1<ApiResult<Object>>() {
            @Override
            public void call(ApiResult<Object> result) {
                if (callback == null) {
                    return;
                }
                if (result.getCode() == 0) {
                    Object data = result.getData();
                    // Code 0 gives onSuccess with code 0 and the data re-serialised to JSON by
                    // Gson, or null when the answer carried no data.
                    callback.onSuccess(0, data == null ? null : GsonUtil.getInstance().getGson().toJson(data));
                } else {
                    // Any other code is passed on with the server's own message.
                    callback.onFailed(result.getCode(), result.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (callback != null) {
                    // A thrown error becomes code -1 with the throwable's message, which can be
                    // null.
                    callback.onFailed(-1, throwable.getMessage());
                }
            }
        });
    }
}
