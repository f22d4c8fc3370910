/*
 * Fetches a family's devices and rooms and sends control commands to a box through two tvbox API
 * accessors. Each call returns a lazy Observable that runs on io and delivers on the main thread.
 */
package com.midelia.zhwy.data.impl;

import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.tvbox.BoxControlDeviceVo;
import com.selrorel.lib.restapi.vo.tvbox.FamilyDeviceVo;
import com.selrorel.lib.restapi.vo.tvbox.FamilyRoomList;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.data.IHomeRealEstateProvider;
import com.midelia.zhwy.data.ro.FamilyDeviceRo;
import com.midelia.zhwy.data.ro.SendCommandToBoxRo;
import com.midelia.zhwy.modules.common.mvp.provider.BaseProviderImpl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeRealEstateProviderImpl extends BaseProviderImpl implements IHomeRealEstateProvider {

    @Override
    public Observable<DataListValue<FamilyDeviceVo>> listDeviceByFamilyIdAndRoomLabal(FamilyDeviceRo parm) {
        // Devices are filtered by family id, room label and customer global id, passed in that
        // order.
        return SelrorelFactory.getsTvboxApiSingleton().listDeviceByFamilyIdAndRoomLabal(parm.getFamilyId(), parm.getRoomLabel(), parm.getCustGlobalId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataValue<BoxControlDeviceVo>> sendCommandToBox(SendCommandToBoxRo parms) {
        // The fourth and fifth arguments are always sent as empty strings. The command itself
        // travels as the JSON string from getCmdJson, together with the action, the user id and
        // the customer global id.
        return SelrorelFactory.getsTvboxApiSingleton().sendCommandToBox(parms.getProjectId(), parms.getHouseNum(), parms.getFamilyId(), "", "",
                parms.getCmdJson() ,parms.getAction(), parms.getUserId(),parms.getCustGlobalId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataListValue<FamilyRoomList>> findFamilyRoomList(String familyId) {
       // Uses getGsTvboxApi() rather than the getsTvboxApiSingleton() accessor the other two
       // methods use, and takes the family id as a plain string instead of a request object.
       return SelrorelFactory.getGsTvboxApi().findFamilyRoomList(familyId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
