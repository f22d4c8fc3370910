/*
 * Wraps three remote calls as RxJava Observables: one fetches a random code from the third-party
 * API client, and the other two create and look up a customer certificate through the basic-common
 * client. Each call is lazy, runs on the io scheduler and delivers its result on the Android main
 * thread.
 */
package com.midelia.zhwy.data.impl;

import com.selrorel.lib.restapi.vo.basiccommon.CustCertificateVo;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.data.ICLifeHomeProvider;
import com.midelia.zhwy.modules.common.mvp.provider.BaseProviderImpl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CLifeHomeProviderImpl extends BaseProviderImpl implements ICLifeHomeProvider {

    @Override
    public Observable<DataValue<String>> getRandomCode(String code, String appId, String appSecret) {
        // appId and appSecret are passed through unchanged with the code, and the result is a
        // single string wrapped in DataValue.
        return SelrorelFactory.getmThirdApi().getRandomCode(code,appId,appSecret)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ReturnValue> createCustCertificate(String custGlobalId, String openId, String mobile, String type) {
        // Returns only the server's status as ReturnValue and carries no certificate data;
        // findCustCertificate, called with the same custGlobalId and type, is the call here that
        // reads one back.
        return SelrorelFactory.getBasicCommonApiSingleton().createCustCertificate(custGlobalId, openId, mobile, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataValue<CustCertificateVo>> findCustCertificate(String custGlobalId, String type) {
        return SelrorelFactory.getBasicCommonApiSingleton().findCustCertificate(custGlobalId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
