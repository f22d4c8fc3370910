package com.midelia.zhwy.modules.login;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

/**
 * View of a login screen: the presenter sends it on to the code check when the server asks for
 * one, and on to the home screen once the login is stored.
 */
public interface ILoginContract extends IBaseContract {

    /**
     * 手机号需要验证码确认时，打开获取验证码界面（结果回到 onActivityResult）.
     */
    void startCheckActivity();

    /**
     * 登录完成，打开主界面.
     */
    void startMainActivity();
}
