/*
 * Forwards a mobile-number change to the basic-common API client, sending the new number first and
 * the old number second, without setting any scheduler.
 */
package com.midelia.zhwy.data.impl;

import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.data.IChangePhoneProvider;
import com.midelia.zhwy.data.ro.ModifyMobileRo;

import rx.Observable;

public class ChangePhoneProviderImpl implements IChangePhoneProvider {
    @Override
    public Observable<ReturnValue> modifyMobile(ModifyMobileRo param) {
        return SelrorelFactory.getBasicCommonApiSingleton().modifyMobile(param.getnMobile(),param.getoMobile());
    }
}
