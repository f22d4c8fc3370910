/*
 * Declares presenter operations for changing a password, given old and new, and for exit.
 */
package com.midelia.zhwy.modules.login.finger.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

public interface IChangePasswordPresenter extends IBaseActivityPresenter {

    void changePassword(String oldPassword, String newPassword);

    void exit();


}
