/*
 * Declares the set-password presenter, which receives phone, new password and code together.
 */
package com.midelia.zhwy.modules.login.finger.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

/**
 * 文件描述： 设置密码
 */

public interface ISetPasswordPresenter extends IBaseActivityPresenter {

    void setPassword(String phone, String password, String code);
}
