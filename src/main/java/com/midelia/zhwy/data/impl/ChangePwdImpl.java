/*
 * Forwards a password change to the basic-common API client as mobile, old password and new
 * password, in that order, and returns its Observable without adding schedulers.
 */
package com.midelia.zhwy.data.impl;

import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.data.IChangePwdProvider;
import com.midelia.zhwy.data.ro.ChangePwdRo;

import rx.Observable;

public class ChangePwdImpl implements IChangePwdProvider {
    @Override
    public Observable<ReturnValue> changePwd(ChangePwdRo param) {
        return SelrorelFactory.getBasicCommonApiSingleton().changePwd(param.getMobile(),param.getOldpassword(),param.getNewpassword());

    }
}
