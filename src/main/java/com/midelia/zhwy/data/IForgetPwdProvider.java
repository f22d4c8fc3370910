/*
 * Password-reset calls: checking whether a user exists, obtaining and sending a verification code,
 * and submitting the reset. Every call returns an rx Observable; calls that carry data wrap it in
 * DataValue, and the rest return a bare ReturnValue.
 */
package com.midelia.zhwy.data;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.data.ro.ForgetPwdRo;
import com.midelia.zhwy.data.ro.GetVerityCodeRo;
import com.midelia.zhwy.data.ro.IsUserExitRo;
import com.midelia.zhwy.data.ro.SendMsgRo;

import rx.Observable;

/**
 * 忘记密码
 */
public interface IForgetPwdProvider {

    /**
     * 发送验证码
     *
     * @param ro 验证码
     * @return 验证码
     */
    Observable<ReturnValue> sendMsg(SendMsgRo ro);

    /**
     * Returns the code itself as a String inside a DataValue, whereas sendMsg reports only a
     * status.
     */
    Observable<DataValue<String>> getForgetCode(GetVerityCodeRo ro);

    /**
     * 重置密码
     *
     * @param ro
     * @return
     */
    Observable<ReturnValue> forgetPwd(ForgetPwdRo ro);

    /**
     * 判断用户是否存在
     *
     * @param ro
     * @return
     */
    Observable<DataValue<Boolean>> isUserExist(IsUserExitRo ro);
}
