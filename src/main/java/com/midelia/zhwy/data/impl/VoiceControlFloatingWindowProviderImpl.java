/*
 * Loads the family record for a house number and project id from the tvbox API, with the result
 * delivered on the main thread; RemoteVideoProviderImpl.getUseInfo makes the same loadFamily call
 * but blocks while it waits.
 */
package com.midelia.zhwy.data.impl;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.tvbox.FamilyVo;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.data.IVoiceControlFloatingWindowProvider;
import com.midelia.zhwy.modules.common.mvp.provider.BaseProviderImpl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoiceControlFloatingWindowProviderImpl extends BaseProviderImpl implements IVoiceControlFloatingWindowProvider{
    @Override
    public Observable<DataValue<FamilyVo>> loadFamily(String houseNum, String projectId) {
        return SelrorelFactory.getsTvboxApiSingleton().loadFamily(houseNum,projectId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
