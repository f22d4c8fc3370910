/*
 * Single call that submits a ModifyMobileRo request and emits a plain ReturnValue with no payload.
 */
package com.midelia.zhwy.data;

import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.data.ro.ModifyMobileRo;

import rx.Observable;

public interface IChangePhoneProvider {

    Observable<ReturnValue> modifyMobile(ModifyMobileRo ro);
}
