package com.midelia.zhwy.data.impl;

import com.selrorel.lib.restapi.vo.basiccommon.AppMsgSettingVo;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.data.INewMessageRemindProvider;
import com.midelia.zhwy.data.ro.NewMessageRemindRo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The get call runs on io; the save call sets only the main-thread observer.
 */
public class NewMessageRemindProvider implements INewMessageRemindProvider {

    @Override
    public Observable<DataValue<AppMsgSettingVo>> getAppMsgSetting(NewMessageRemindRo parms) {
        // Passes the mobile number and app type unchanged.
        return SelrorelFactory.getBasicCommonApiSingleton().getAppMsgSetting(parms.getMoblie(), parms.getAppType()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ReturnValue> saveAppMsgSetting(NewMessageRemindRo parms) {
        // No subscribeOn is set, so the save request runs on whichever thread subscribes.
        return SelrorelFactory.getBasicCommonApiSingleton().saveAppMsgSetting(parms.getMoblie(), parms.getSound(), parms.getWaves(),  parms.getLogout(),parms.getLockwindows(),parms.getAppType()).observeOn(AndroidSchedulers.mainThread());

    }
}
