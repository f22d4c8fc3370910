/*
 * Fetches device info, device types, device lists and sub-device lists through DeviceApi, and
 * hands each result to an IHetCallback as a JSON string with code 0. Each public method subscribes
 * one result action and one error action. Error handling differs by method: getDeviceInfo reports
 * every throwable with -1, and getDeviceTypes goes through DeviceErrorAction into onDeviceError.
 * getDeviceBeans and getSubDevices report only an ApiException and give no callback for any other
 * error.
 */
package com.calsalio.open.lib.api.facade;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.model.DeviceBean;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.log.Logc;
import com.calsalio.open.lib.api2.DeviceApi;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.model.DeviceSubModel;
import com.calsalio.open.lib.model.DeviceTypeModel;

import java.lang.reflect.Type;
import java.util.List;

import rx.functions.Action1;

/**
 * 功能：设备相关接口帮助类
 */

public class DeviceHelper
{
    /**
     * 功能：获取设备信息，以JSON回调
     */

    public static void getDeviceInfo(final IHetCallback callback)
    {
        // Success needs a non-null result with code 0; a non-zero code or a null result leads to
        // no callback at all.
        DeviceApi.getInstance().getDeviceInfo().subscribe(new Action1()
        {
            @Override
            public void call(Object arg)
            {
                ApiResult<Object> apiResult=(ApiResult)arg;
                if (apiResult != null && apiResult.getCode() == 0)
                {
                    // Only the data field is serialized, not the ApiResult wrapper around it.
                    String json = GsonUtil.getInstance().getGson().toJson(apiResult.getData());
                    callback.onSuccess(0, json);
                }
            }
        },new Action1()
        {
            @Override
            public void call(Object arg)
            {
                // Every throwable, ApiException included, is reported as -1 with its message, so a
                // server error code is not passed on.
                callback.onFailed(-1,((Throwable)arg).getMessage());
            }
        });
    }

    /**
     * 获取设备类型列表，以JSON回调
     *
     */
    public static void getDeviceTypes(final IHetCallback callback) {
        // The observable emits the list itself here, not an ApiResult, so no code check happens.
        DeviceApi.getInstance().getDeviceTypes().subscribe(new Action1()
        {
            @Override
            public void call(Object arg)
            {
                List<DeviceTypeModel> model=(List)arg;
                // A null list yields no callback, neither success nor failure.
                if (model != null)
                {
                    Type type = new TypeToken<List<DeviceBean>>() {}.getType();
                    String json = GsonUtil.getInstance().getGson().toJson(model, type);
                    // onSuccess runs only when Gson produced non-empty text.
                    if (!TextUtils.isEmpty(json))
                    {
                        callback.onSuccess(0, json);
                    }
                }
            }
        },DeviceErrorAction.create(callback));
    }

    /**
     * Non-ApiException errors are not logged and are reported as -1 with their message.
     */
    static void onDeviceError(IHetCallback callback,Throwable e)
    {
        // An ApiException is logged and passes its own code and message to the callback.
        if (e instanceof ApiException)
        {
            ApiException apiException = (ApiException) e;
            Logc.e(apiException.getMessage());
            callback.onFailed(apiException.getCode(), apiException.getMessage());
        }
        else
        {
            callback.onFailed(-1, e.getMessage());
        }
    }

    /**
     * 获取设备列表，以JSON回调
     */

    public static void getDeviceBeans(final IHetCallback callback, String deviceId)
    {
        // As in getDeviceTypes, the emitted item is the list itself, and a null list produces no
        // callback.
        DeviceApi.getInstance().getDeviceBeans(deviceId).subscribe(new Action1()
        {
            @Override
            public void call(Object arg)
            {
                List<DeviceBean> deviceBeanList=(List)arg;
                if (deviceBeanList != null)
                {
                    // The TypeToken keeps the List<DeviceBean> element type, which erasure hides
                    // from Gson.
                    Type type = new TypeToken<List<DeviceBean>>() {}.getType();
                    String json = GsonUtil.getInstance().getGson().toJson(deviceBeanList, type);
                    if (!TextUtils.isEmpty(json))
                    {
                        callback.onSuccess(0, json);
                    }
                }
            }
        },new Action1()
        {
            @Override
            public void call(Object arg)
            {
                Throwable e=(Throwable)arg;
                // Only an ApiException reaches the callback; any other throwable ends the call
                // with no onFailed.
                if (e instanceof ApiException)
                {
                    ApiException apiException = (ApiException) e;
                    Logc.e(apiException.getMessage());
                    callback.onFailed(apiException.getCode(), apiException.getMessage());
                }
            }
        });
    }

    /**
     * 获取子设备列表，以JSON回调
     *
     */
    public static void getSubDevices(final IHetCallback callback, String deviceId) {
        // Same flow as getDeviceBeans, but for sub-device models.
        DeviceApi.getInstance().getSubDevices(deviceId).subscribe(new Action1()
        {
            @Override
            public void call(Object arg)
            {
                List<DeviceSubModel> deviceSubModels=(List)arg;
                if (deviceSubModels != null)
                {
                    // The TypeToken names DeviceSubModel so that Gson serializes each element by
                    // that type.
                    Type type = new TypeToken<List<DeviceSubModel>>() {}.getType();
                    String json = GsonUtil.getInstance().getGson().toJson(deviceSubModels, type);
                    if (!TextUtils.isEmpty(json))
                    {
                        callback.onSuccess(0, json);
                    }
                }
            }
        },new Action1()
        {
            @Override
            public void call(Object arg)
            {
                Throwable e=(Throwable)arg;
                // As in getDeviceBeans, a throwable that is not an ApiException produces no
                // callback.
                if (e instanceof ApiException)
                {
                    ApiException apiException = (ApiException) e;
                    Logc.e(apiException.getMessage());
                    callback.onFailed(apiException.getCode(), apiException.getMessage());
                }
            }
        });
    }

}
