/*
 * Sends the push client id and the device location for a mobile number, and fetches an overall
 * unread count. Each request is built from its request object and returned as a lazy Observable
 * that runs on io and delivers on the main thread.
 */
package com.midelia.zhwy.data.impl;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.data.IMainTabProvider;
import com.midelia.zhwy.data.ro.GetOverAllUnreadCountRo;
import com.midelia.zhwy.data.ro.SaveLocationRo;
import com.midelia.zhwy.data.ro.UpdateClientIdRo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainTabProvider implements IMainTabProvider {

    @Override
    public Observable<ReturnValue> updateClientId(UpdateClientIdRo params) {
        // Calls updateFingerClientId on the client, sending mobile, client id, channel, app code
        // and OEM code in that order.
        return SelrorelFactory.getBasicCommonApiSingleton().updateFingerClientId(params.getMobile(), params.getClientId(),params.getChannel(),params.getAppCode(),params.getOemCode()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ReturnValue> saveLocation(SaveLocationRo params) {
        // Longitude is sent before latitude, so swapping the getters would store the coordinates
        // reversed.
        return SelrorelFactory.getBasicCommonApiSingleton().saveLocation(params.getMobile(), params.getLongitude(), params.getLatitude()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<DataValue<String>> getOverAllUnreadCount(GetOverAllUnreadCountRo params) {
        // The count arrives as a String inside DataValue, not as a number, and is keyed by
        // project, phone, group, house number and user id.
        return SelrorelFactory.getPropertySingleton().getOverAllUnreadCount(params.getProjectId(),params.getPhone(),params.getGroupId(),params.getHouseNum(),params.getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
