/*
 * Singleton front for renaming and unbinding a bound device. Each method reads the device id from
 * the given DeviceModel, rejects an empty id with IllegalArgumentException, and passes the id and
 * callback to DeviceManagerRequest.
 */
package com.calsalio.open.lib.api;

import android.text.TextUtils;

import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.api.facade.DeviceManagerRequest;
import com.calsalio.open.lib.model.DeviceModel;

/**
 * 更新、删除绑定设备
 *
 */
public class HetDeviceManagerApi {

    private static HetDeviceManagerApi mInstance;

    private HetDeviceManagerApi() {

    }

    public static HetDeviceManagerApi getInstance() {

        // The first call creates the instance, and later calls return that same one.
        if (mInstance == null) {
            synchronized (HetDeviceManagerApi.class) {
                mInstance = new HetDeviceManagerApi();
            }
        }

        return mInstance;
    }

    /**
     * 修改设备名称
     *
     * @param callback 回调
     * @param nick     修改后的设备名称
     */
    public void update(DeviceModel deviceModel, IHetCallback callback, String nick) {

        // A null deviceModel throws NullPointerException here, before the id check runs.
        String deviceId = deviceModel.getDeviceId();

        if (TextUtils.isEmpty(deviceId)) {
            throw new IllegalArgumentException("deviceId is null");
        }

        DeviceManagerRequest.update(callback, deviceId, nick);
    }


    public void unBind(DeviceModel deviceModel, IHetCallback callback) {

        String deviceId = deviceModel.getDeviceId();

        if (TextUtils.isEmpty(deviceId)) {
            throw new IllegalArgumentException("deviceId is null");
        }

        DeviceManagerRequest.unBind(callback, deviceId);
    }


}
