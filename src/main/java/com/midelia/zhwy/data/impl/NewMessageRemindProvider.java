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
 * The get and save calls both run on io and deliver on the main thread.
 */
public class NewMessageRemindProvider implements INewMessageRemindProvider {

    @Override
    public Observable<DataValue<AppMsgSettingVo>> getAppMsgSetting(NewMessageRemindRo parms) {
        // Passes the mobile number and app type unchanged.
        return SelrorelFactory.getBasicCommonApiSingleton().getAppMsgSetting(parms.getMoblie(), parms.getAppType()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ReturnValue> saveAppMsgSetting(NewMessageRemindRo parms) {
        // The save request runs on io and delivers on the main thread.
        return SelrorelFactory.getBasicCommonApiSingleton().saveAppMsgSetting(parms.getMoblie(), parms.getSound(), parms.getWaves(),  parms.getLogout(),parms.getLockwindows(),parms.getAppType()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }
}
