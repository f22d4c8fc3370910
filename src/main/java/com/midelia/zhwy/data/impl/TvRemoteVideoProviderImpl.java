/*
 * Reports the TV side's answer to a remote video request and ends a TV video session through the
 * tvbox API singleton. Both calls are subscribed on the IO scheduler and delivered on the main
 * thread.
 */
package com.midelia.zhwy.data.impl;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.tvbox.RemoteVideoInfoVo;
import com.selrorel.lib.restapi.vo.tvbox.RemoteVideoResponseVo;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.data.ITvRemoteVideoProvider;
import com.midelia.zhwy.data.ro.EndTvRemoteVideoRo;
import com.midelia.zhwy.data.ro.TvRemoteVideoResponseRo;
import com.midelia.zhwy.modules.common.mvp.provider.BaseProviderImpl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TvRemoteVideoProviderImpl extends BaseProviderImpl implements ITvRemoteVideoProvider{

    @Override
    public Observable<DataValue<RemoteVideoResponseVo>> rptTvVideoResponse(TvRemoteVideoResponseRo ro) {
        // Agree status, record id, business type and customer global id are passed in that order.
        return SelrorelFactory.getsTvboxApiSingleton().rptTvVideoResponse(
                ro.getAgreeStatus(),
                ro.getVideoRecordId(),
                ro.getBusiType(),
                ro.getCustGlobalId()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataValue<RemoteVideoInfoVo>> updateEndTvVideo(EndTvRemoteVideoRo ro) {
        // Ending needs only the record id and the business type.
        return SelrorelFactory.getsTvboxApiSingleton().updateEndTvVideo(
                ro.getVideoRecordId(),
                ro.getBusiType()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
