/*
 * Backs the register and login screens: getMobileInfo reads the device id and model from the
 * phone, and each of the other five methods forwards the fields of its request object to one call
 * on the basic-common API singleton. Each returned Observable subscribes on the RxJava IO
 * scheduler and delivers on the Android main thread, so subscribers may update views directly. The
 * methods share no state. The id and model that getMobileInfo fills are the same kinds of value
 * that login and register pass on as mobileId and mobileModel.
 */
package com.midelia.zhwy.data.impl;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;
import com.selrorel.lib.restapi.vo.basiccommon.CustomerVo;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.data.IRegisterProvider;
import com.midelia.zhwy.data.ro.GetVerityCodeRo;
import com.midelia.zhwy.data.ro.IsUserExitRo;
import com.midelia.zhwy.data.ro.LoginRo;
import com.midelia.zhwy.data.ro.MobileInfoBean;
import com.midelia.zhwy.data.ro.RegisterRo;
import com.midelia.zhwy.data.ro.SendMsgRo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册登录数据接口实现
 */

public class RegisterProviderImpl implements IRegisterProvider {
    /**
     * Takes no dependencies; every call reaches the API through the static factory.
     */
    public RegisterProviderImpl(){

    }

    @Override
    public MobileInfoBean getMobileInfo(Context context) {
        MobileInfoBean mobileInfoBean = new MobileInfoBean();
        // getDeviceId needs the READ_PHONE_STATE permission; without it the platform throws
        // SecurityException, and nothing here catches it.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String mobileId = telephonyManager.getDeviceId();
        mobileInfoBean.setMobileId(mobileId);

        // Build.MODEL is the product name the device reports, and reading it needs no permission.
        String mobileModel = Build.MODEL;
        mobileInfoBean.setMobileModel(mobileModel);

        return mobileInfoBean;
    }

    @Override
    public Observable<DataValue<CustLoginVo>> login(LoginRo parms) {

        // Nine values are passed by position, so their order must match unifyAuth's parameter
        // list: mobile, password, verify code, device id, model, app version, client id, app code,
        // then OEM code.
        return SelrorelFactory.getBasicCommonApiSingleton().unifyAuth(
              parms.getMobile(),
                parms.getPassword(),
                parms.getVerifyCode(),
                parms.getMobileId(),
                parms.getMobileModel(),
                parms.getAppVersion(),
                parms.getClientId(),
                parms.getAppCode(),
                parms.getOemCode()
        )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 注册
     *
     * @param params
     * @return
     */
    @Override
    public Observable<DataValue<CustomerVo>> register(RegisterRo params) {
        return SelrorelFactory.getBasicCommonApiSingleton().indepRegisterFinger(
                params.getMobile(),
                params.getPw(),
                params.getCode(),
                params.getMobileId(),
                params.getMobileModel(),
                params.getAppVersion(),
                params.getOemCode()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 获取验证码
     *
     * @param params
     * @return
     */
    @Override
    public Observable<DataValue<String>> getRegisterCode(GetVerityCodeRo params) {
        // The second argument is a fixed literal, so every code requested here uses the same
        // message kind whatever the request object holds.
        return SelrorelFactory.getBasicCommonApiSingleton().getVerifyCode(
                params.getMobile(),
                "SD_REGISTER_MSG",
                params.getOemCode()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送手机信息
     *
     * @param params
     * @return
     */
    @Override
    public Observable<ReturnValue> sendMsg(SendMsgRo params) {
        // Arguments go in the order phone number, action, parameter string, OEM code.
        return SelrorelFactory.getBasicCommonApiSingleton().send(
        params.getPhoneNum(),
                params.getAction(),
                params.getParamString(),
                params.getOemCode()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataValue<Boolean>> isUserExist(IsUserExitRo params) {
        return SelrorelFactory.getBasicCommonApiSingleton().isUserExist(
                params.getMobile(),params.getOemCode()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
