/*
 * Unpacks request objects into plain strings and sends device rename and device removal requests
 * through the tvbox API client. Each call returns a lazy Observable that runs on io and delivers
 * on the main thread.
 */
package com.midelia.zhwy.data.impl;

import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.data.ICameraSettingsProvider;
import com.midelia.zhwy.data.ro.RemoveUserDeviceRo;
import com.midelia.zhwy.data.ro.UpdateDeviceNameRo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CameraSettingsProviderImpl implements ICameraSettingsProvider {
    @Override
    public Observable<ReturnValue> updateDeviceName(UpdateDeviceNameRo param) {
        // Only the global id and the new name are read from the request object, and a null param
        // throws NullPointerException before any request is built.
        return SelrorelFactory.getsTvboxApiSingleton().updateDeviceName(param.getGlobalId(),param.getDeviceName())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ReturnValue> removeUserDevice(RemoveUserDeviceRo param) {
        // Removal is keyed by both the device's global id and the family id, taken in that order
        // from the request.
        return SelrorelFactory.getsTvboxApiSingleton().removeUserDevice(param.getDeviceGlobalId(),param.getFamilyId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
