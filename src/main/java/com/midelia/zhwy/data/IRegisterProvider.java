/*
 * Registration calls: checking whether a user exists, getting and sending a registration code,
 * registering to obtain a CustomerVo, and logging in. Several signatures match those in
 * ILoginProvider and IForgetPwdProvider exactly, with the same request and result types.
 */
package com.midelia.zhwy.data;

import android.content.Context;

import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;
import com.selrorel.lib.restapi.vo.basiccommon.CustomerVo;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.data.ro.GetVerityCodeRo;
import com.midelia.zhwy.data.ro.IsUserExitRo;
import com.midelia.zhwy.data.ro.LoginRo;
import com.midelia.zhwy.data.ro.MobileInfoBean;
import com.midelia.zhwy.data.ro.RegisterRo;
import com.midelia.zhwy.data.ro.SendMsgRo;

import rx.Observable;

public interface IRegisterProvider {


    /**
     * 用户注册
     *
     * @param ro
     * @return
     */
    Observable<DataValue<CustomerVo>> register(RegisterRo ro);


    /**
     * 发送注册验证码
     *
     * @param ro 验证码
     * @return 验证码
     */
    Observable<ReturnValue> sendMsg(SendMsgRo ro);


    /**
     * 获取验证码
     *
     * @return
     */
    Observable<DataValue<String>> getRegisterCode(GetVerityCodeRo ro);

    /**
     * 判断用户是否存在
     *
     * @param ro
     * @return
     */
    Observable<DataValue<Boolean>> isUserExist(IsUserExitRo ro);


    /**
     * Same signature as ILoginProvider.login, returning a CustLoginVo inside a DataValue.
     */
    Observable<DataValue<CustLoginVo>> login(LoginRo ro);


    /**
     * Synchronous, like its ILoginProvider twin; no Observable is involved.
     */
    MobileInfoBean getMobileInfo(Context context);
}
