/*
 * Collects device identity and wraps the login-related remote calls: unified sign-in, loading the
 * logged-in user and their houses from either the property or the old-people API client,
 * verification codes, messages, and Bluetooth and guard passwords. getMobileInfo is synchronous,
 * while every other method returns a lazy Observable that runs on io and delivers on the main
 * thread. LoginRo carries a mobile id and a mobile model, the same two fields getMobileInfo fills
 * in.
 */
package com.midelia.zhwy.data.impl;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;
import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.selrorel.lib.restapi.vo.property.DevicePasswordVo;
import com.selrorel.lib.restapi.vo.property.LoginUserVo;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.data.ILoginProvider;
import com.midelia.zhwy.data.ro.GetBuletoothPwdRo;
import com.midelia.zhwy.data.ro.GetLoginUserInfoRo;
import com.midelia.zhwy.data.ro.GetUserHousesRo;
import com.midelia.zhwy.data.ro.GetVerityCodeRo;
import com.midelia.zhwy.data.ro.LoginRo;
import com.midelia.zhwy.data.ro.MobileInfoBean;
import com.midelia.zhwy.data.ro.SendMsgRo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginProviderImpl implements ILoginProvider {

    @Override
    public MobileInfoBean getMobileInfo(Context context) {
       MobileInfoBean info = new MobileInfoBean();
        // getSystemService returns Object, so the cast is needed to reach TelephonyManager for
        // TELEPHONY_SERVICE.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId requires the READ_PHONE_STATE permission, and Android throws a
        // SecurityException when the app does not hold it.
        info.setMobileId(tm.getDeviceId());
        // Build.MODEL is the end-user-visible device model name.
        info.setMobileModel(Build.MODEL);
        return info;
    }

    @Override
    public Observable<DataValue<CustLoginVo>> login(LoginRo parms) {
        // Nine fields go positionally to unifyAuth: mobile, password, verification code, mobile
        // id, model, app version, client id, app code and OEM code.
        return SelrorelFactory.getBasicCommonApiSingleton().unifyAuth(parms.getMobile(),parms.getPassword(),parms.getVerifyCode(),parms.getMobileId(),parms.getMobileModel(),parms.getAppVersion(),
                parms.getClientId(),parms.getAppCode(),parms.getOemCode()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataValue<LoginUserVo>> getLoginUser(GetLoginUserInfoRo parms) {

        // The property client's getLoginUser takes a fifth argument, which is always sent here as
        // an empty string; the old-people variant below has no such argument.
        return SelrorelFactory.getPropertySingleton().getLoginUser(parms.getLoginId(), parms.getHouseholdType(), parms.getHouseId(), parms.getOemCode(),"").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataValue<LoginUserVo>> getLoginOleUser(GetLoginUserInfoRo parms) {
        // Sends the same request fields as getLoginUser, but to the old-people API client instead
        // of the property client.
        return SelrorelFactory.getOldpeopleSingleton().getLoginUser(parms.getLoginId(), parms.getHouseholdType(), parms.getHouseId(), parms.getOemCode()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataListValue<UserHouseVo>> getUserHouses(GetUserHousesRo parms) {
        // Houses are looked up only by the user's global id; getOldUserHouses sends the same id to
        // the old-people client.
        return SelrorelFactory.getPropertySingleton().getUserHouses(parms.getGlobalId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataListValue<UserHouseVo>> getOldUserHouses(GetUserHousesRo parms) {
        return SelrorelFactory.getOldpeopleSingleton().getUserHouses(parms.getGlobalId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataValue<String>> getVerifyCode(GetVerityCodeRo parms) {
        // Passes the fixed action string SD_LOGIN_MSG, where ForgetPwdProvider passes
        // SD_UPDATAPWD_MSG to the same endpoint.
        return SelrorelFactory.getBasicCommonApiSingleton().getVerifyCode(parms.getMobile(),"SD_LOGIN_MSG",parms.getOemCode()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ReturnValue> sendMsg(SendMsgRo params) {
        // Identical to ForgetPwdProvider.sendMsg: the phone number, action, parameter string and
        // OEM code are forwarded unchanged.
        return SelrorelFactory.getBasicCommonApiSingleton().send(params.getPhoneNum(), params.getAction(), params.getParamString(), params.getOemCode()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataListValue<DevicePasswordVo>> getBuletoothPwd(GetBuletoothPwdRo params) {
        // The interface method is getBuletoothPwd but the client method is listBuletoothPassword,
        // which returns a list keyed by the customer global id.
        return SelrorelFactory.getPropertySingleton().listBuletoothPassword(params.getCustGlobalId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataValue<String>> getGuardPassword(String projectId, String houseNum, String householderId, String householdType) {
        // Takes four plain strings instead of a request object and forwards them in the same
        // order.
        return SelrorelFactory.getPropertySingleton().getGuardPassword(projectId, houseNum, householderId, householdType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
