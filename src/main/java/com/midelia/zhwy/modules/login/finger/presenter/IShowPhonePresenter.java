/*
 * Declares a presenter whose login takes a phone number and a code.
 */
package com.midelia.zhwy.modules.login.finger.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

public interface IShowPhonePresenter extends IBaseActivityPresenter {
    void login(String phone, String code);
}
