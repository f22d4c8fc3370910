/*
 * Exposes the morning-call save request to callers as an RxJava Observable, forwarding each
 * argument unchanged to the shared basic-common API client.
 */
package com.midelia.zhwy.data.impl;

import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.data.IAddMorningCallProvider;
import com.midelia.zhwy.modules.common.mvp.provider.BaseProviderImpl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddMorningCallProviderImpl extends BaseProviderImpl implements IAddMorningCallProvider {
    @Override
    public Observable<ReturnValue> saveMorningCall(String id, String title, String timing, String weekTime, String terminalType, String familyId, String musicName, String musicUrl, String sceneId, String showName, String showUrl, String custGlobalId,String trackRouteStart,String trackRouteEnd,String healthTip,String memo,String weather,String temperatureInfo,String status,String voiceIdList) {
        // The twenty string arguments are positional and go out in the order they arrive, so
        // swapping two here sends them to the wrong server fields. subscribeOn(io) runs the
        // request off the UI thread and observeOn(mainThread) delivers the result where views can
        // be touched. Nothing is sent until someone subscribes.
        return SelrorelFactory.getBasicCommonApiSingleton().saveMorningCall(id, title, timing, weekTime, terminalType, familyId, musicName, musicUrl, sceneId, showName, showUrl, custGlobalId, trackRouteStart, trackRouteEnd, healthTip, memo, weather, temperatureInfo, status, voiceIdList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
