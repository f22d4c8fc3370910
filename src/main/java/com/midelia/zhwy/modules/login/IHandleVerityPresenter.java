package com.midelia.zhwy.modules.login;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

/**
 * Presenter of a screen that takes a phone number and a verification code (register, forgotten
 * password, login check): asks the server for a code, then checks the typed one and goes on.
 */
public interface IHandleVerityPresenter extends IBaseActivityPresenter {

    /**
     * 获取验证码.
     *
     * @param mobile 手机号
     */
    void callGetVerity(String mobile);

    /**
     * 下一步：核对手机号和验证码.
     *
     * @param mobile 手机号
     * @param code   验证码
     */
    void next(String mobile, String code);

    void wxLogin();
}
