/*
 * Sends the bind call for a device through DeviceBindApi and turns its outcome into IHetCallback
 * calls. requestDeviceData subscribes to the returned Observable. onResult handles a delivered
 * ApiResult and onError handles a thrown failure. Both do nothing visible to the caller when
 * callback is null.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.api2.DeviceBindApi;
import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

/**
 * Module: 设备数据请求器
 * Description: 发起请求并把结果转发给回调
 */
public class DeviceDataRequester {

    /**
     * 发起请求
     * @param callback 结果回调
     * @param deviceId 请求参数
     * @param productKey 请求参数
     * @param deviceType 请求参数
     */
    public static void requestDeviceData(final IHetCallback callback, String deviceId, String productKey, int deviceType) {
        // Nothing is returned to the caller; the outcome reaches callback only through the two
        // actions, whenever the Observable emits.
        DeviceBindApi.getInstance().bindDevice(deviceId, productKey, deviceType)
                .subscribe(new Action1<ApiResult<Object>>() {
                    @Override
                    public void call(ApiResult<Object> response) {
                        onResult(callback, response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(callback, throwable);
                    }
                });
    }

    private static void onResult(IHetCallback callback, ApiResult<Object> response) {
        if (response != null) {
            // Only code 0 counts as success. Any other code, and a null response, are both
            // reported as -1 with "server error", so the server's own code and message are not
            // passed on.
            if (response.getCode() == 0) {
                Object data = response.getData();
                String dataStr = null;
                if (data != null) {
                    // The data is passed as its toString() text, not as JSON, and dataStr stays
                    // null when the server sent no data.
                    dataStr = data.toString();
                }
                if (callback != null) {
                    callback.onSuccess(0, dataStr);
                }
            } else if (callback != null) {
                callback.onFailed(-1, "server error");
            }
        } else if (callback != null) {
            callback.onFailed(-1, "server error");
        }
    }

    private static void onError(IHetCallback callback, Throwable throwable) {
        // An ApiException keeps its own code and message; any other Throwable becomes -1 and
        // "server error".
        if (throwable instanceof ApiException) {
            if (callback != null) {
                callback.onFailed(((ApiException) throwable).getCode(), throwable.getMessage());
            }
        } else if (callback != null) {
            callback.onFailed(-1, "server error");
        }
    }
}
