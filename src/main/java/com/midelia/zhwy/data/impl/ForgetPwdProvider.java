/*
 * Backs password recovery with four requests: checking whether a mobile is registered, requesting
 * a verification code, sending a message, and resetting the password with a code. Each call
 * unpacks its request object, goes through the basic-common API client, and is returned as a lazy
 * Observable that runs on io and delivers on the main thread.
 */
package com.midelia.zhwy.data.impl;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.data.IForgetPwdProvider;
import com.midelia.zhwy.data.ro.ForgetPwdRo;
import com.midelia.zhwy.data.ro.GetVerityCodeRo;
import com.midelia.zhwy.data.ro.IsUserExitRo;
import com.midelia.zhwy.data.ro.SendMsgRo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPwdProvider implements IForgetPwdProvider {

    @Override
    public Observable<ReturnValue> forgetPwd(ForgetPwdRo params) {
        // The verification code is sent together with the mobile and the new password, in that
        // order.
        return SelrorelFactory.getBasicCommonApiSingleton().forgetPwd(params.getMobile(), params.getNewPwd(), params.getCode()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataValue<String>> getForgetCode(GetVerityCodeRo params) {
        // Uses the same getVerifyCode endpoint as LoginProviderImpl, but with the fixed action
        // string SD_UPDATAPWD_MSG in place of the login constant.
        return SelrorelFactory.getBasicCommonApiSingleton().getVerifyCode(params.getMobile(),"SD_UPDATAPWD_MSG",params.getOemCode()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ReturnValue> sendMsg(SendMsgRo params) {
        return SelrorelFactory.getBasicCommonApiSingleton().send(params.getPhoneNum(), params.getAction(), params.getParamString(), params.getOemCode()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataValue<Boolean>> isUserExist(IsUserExitRo params) {
        // The answer arrives as a Boolean inside DataValue, keyed by the mobile and the OEM code.
        return SelrorelFactory.getBasicCommonApiSingleton().isUserExist(params.getMobile(), params.getOemCode()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
