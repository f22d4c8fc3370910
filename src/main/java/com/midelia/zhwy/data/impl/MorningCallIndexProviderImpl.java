/*
 * Lists, saves and deletes morning calls through the basic-common API client. The two list methods
 * take only a page number and fill in the customer or family id from BaseProviderImpl's
 * getCustGlobalId and getFamilyId. All four calls are lazy Observables that run on io and deliver
 * on the main thread.
 */
package com.midelia.zhwy.data.impl;

import com.selrorel.lib.restapi.vo.basiccommon.MorningCallVo;
import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.data.IMorningCallIndexProvider;
import com.midelia.zhwy.modules.common.mvp.provider.BaseProviderImpl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MorningCallIndexProviderImpl extends BaseProviderImpl implements IMorningCallIndexProvider {
    //获取当前用户的闹钟
    @Override
    public Observable<DataListValue<MorningCallVo>> getMorningCallList(int page) {
        // Sends the fixed value 4 between the customer id and the page number; the page number is
        // passed through unchanged.
        return SelrorelFactory.getBasicCommonApiSingleton().getMorningCallList(getCustGlobalId(), 4,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取家庭下所有下的闹钟
    @Override
    public Observable<DataListValue<MorningCallVo>> getMorningCallListByfamilyId(int page) {
        // Has the same request shape as getMorningCallList, but is keyed by getFamilyId() instead
        // of the customer id and uses the same fixed 4.
        return SelrorelFactory.getBasicCommonApiSingleton().getMorningCallListByfamilyId(getFamilyId(), 4,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //保存或者修改闹钟
    @Override
    public Observable<ReturnValue> saveMorningCall(MorningCallVo item,String familyId,String  status) {
        // Maps a MorningCallVo onto the twenty positional arguments of saveMorningCall, in the
        // order AddMorningCallProviderImpl uses. familyId and status are taken from the parameters
        // rather than the item, while every other value, including custGlobalId, is read from the
        // item.
        return SelrorelFactory.getBasicCommonApiSingleton().saveMorningCall(
                item.getId(),
                item.getTitle(),
                item.getTiming(),
                item.getWeekTime(),
                item.getTerminalType(),
                familyId,
                item.getMusicName(),
                item.getMusicUrl(),
                item.getSceneId(),
                item.getShowName(),
                item.getShowUrl(),
                item.getCustGlobalId(),
                item.getTrackRouteStart(),
                item.getTrackRouteEnd(),
                item.getHealthTip(),
                item.getMemo(),
                item.getWeather(),
                item.getTemperatureInfo(),
                status,
                item.getVoiceIdList()

                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ReturnValue> deleteMorningCall(String Id) {
        // Deletion needs only the alarm id, which is forwarded unchanged.
        return SelrorelFactory.getBasicCommonApiSingleton().deleteMorningCall(Id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
