/*
 * Wraps the device endpoints of DeviceApi2 (list, update, delete, create) behind static methods
 * that report to an IHetCallback instead of exposing RxJava. Each method subscribes to the
 * returned Observable with two anonymous Action1 instances. The first casts the emission to
 * ApiResult and calls onSuccess with code 0 when the server code is 0. The second casts the error
 * to Throwable and, for an ApiException, logs it through Logc and calls onFailed with the
 * exception's own code and message. Only fetchDevices hands back data, as a JSON string.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.log.Logc;
import com.calsalio.open.lib.api2.DeviceApi2;
import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

/**
 * <p>描述：设备相关操作</p>
 */

public class DeviceRequests {

    /**
     * 获取设备等
     * @param callback
     * @param productCode
     */
    public static void fetchDevices(final IHetCallback callback, String productCode) {
        // The outcome reaches the caller only through callback, never as a return value.
        DeviceApi2.getInstance().fetchDevices(productCode)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 receives Object, so the emission is cast to ApiResult
                        // before use; any other type would throw ClassCastException.
                        handleResult((ApiResult<Object>) o);
                    }

                    public void handleResult(ApiResult<Object> or) {
                        // Code 0 marks success; the data, whatever its shape, is serialized back
                        // to a JSON string with the shared Gson instance, so a null data field
                        // arrives as the text null.
                        if (or.getCode() == 0) {
                            String json = GsonUtil.getInstance().getGson().toJson(or.getData());
                            // A null callback is tolerated on this path: the serialized result is
                            // simply discarded.
                            if (null != callback) {
                                callback.onSuccess(0, json);
                            }


                        }
                    }


                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        // RxJava hands the error action a Throwable, so this cast holds.
                        Throwable throwable = (Throwable) o;
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // An ApiException reports its own code; any other Throwable is logged
                        // and reported with a generic failure code.
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            Logc.e(exception.getMessage());
                            callback.onFailed(exception.getCode(), exception.getMessage());

                        } else {
                            Logc.e(throwable.getMessage());
                            callback.onFailed(-1, throwable.getMessage());
                        }


                    }
                });
    }

    /**
     * 更新设置
     * @param callback
     * @param productCode
     * @param data
     */
    public static void updateDevice(final IHetCallback callback, String productCode, String deviceCode, String data) {
        // productCode, deviceCode and data go to DeviceApi2.updateDevice unchanged; data travels
        // as the caller's raw string, and this method neither parses nor validates it.
        DeviceApi2.getInstance()
                .updateDevice(productCode, deviceCode, data)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((ApiResult) o);
                    }

                    public void handleResult(ApiResult or) {
                        // The null check guards the getCode call; success carries code 0 and a
                        // null string rather than any response data.
                        if (null != or && or.getCode() == 0) {

                            callback.onSuccess(0, null);

                        }


                    }


                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable throwable = (Throwable) o;
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // The ApiException supplies the server's code and message, which are
                        // logged before being passed to onFailed.
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            Logc.e(exception.getMessage());
                            callback.onFailed(exception.getCode(), exception.getMessage());

                        }


                    }
                });
    }

    /**
     * 移除设备
     * @param callback
     */
    public static void removeDevice(final IHetCallback callback, String productCode, String deviceCode) {
        // Deletes the device identified by productCode and deviceCode through
        // DeviceApi2.deleteDevice, reporting in the same shape as updateDevice.
        DeviceApi2.getInstance().deleteDevice(productCode, deviceCode).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleResult((ApiResult) o);
            }

            public void handleResult(ApiResult or) {
                // Success means a non-null result with code 0, and it is reported as onSuccess(0,
                // null).
                if (null != or && or.getCode() == 0) {

                    callback.onSuccess(0, null);

                }


            }


        }, new Action1() {
            @Override
            public void call(Object o) {
                Throwable throwable = (Throwable) o;
                handleError(throwable);
            }

            public void handleError(Throwable throwable) {
                // The failure code and message come straight from the ApiException, so the caller
                // sees the server's own error code.
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    Logc.e(exception.getMessage());
                    callback.onFailed(exception.getCode(), exception.getMessage());

                }


            }
        });


    }

    /**
     * 添加设备
     * @param callback
     */
    public static void addDevice(final IHetCallback callback, final String productCode, final String deviceCode) {
        // Creates the device through DeviceApi2.createDevice. Like removeDevice, a successful call
        // reports code 0 with no payload.
        DeviceApi2.getInstance().createDevice(productCode, deviceCode).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleResult((ApiResult) o);
            }

            public void handleResult(ApiResult or) {
                if (null != or && or.getCode() == 0) {
                    callback.onSuccess(0, null);
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                Throwable throwable = (Throwable) o;
                handleError(throwable);
            }

            public void handleError(Throwable throwable) {
                // The message is logged first, then the ApiException's code is forwarded. For
                // example, a server code 1002 arrives as onFailed(1002, message).
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    Logc.e(exception.getMessage());
                    callback.onFailed(exception.getCode(), exception.getMessage());

                }


            }
        });

    }

}
