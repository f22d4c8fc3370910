package com.midelia.zhwy.modules.login.gs.contract;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

public interface GsChangePsdContract {
    interface BasePresenter extends IBaseActivityPresenter {
        /**
         * From GsChangePasswordActivity, the old password is never empty, and both values arrive
         * trimmed.
         */
        void changePassword(String oldPassword, String newPassword);

        void exit();

        /**
         * Drops the stored login and opens the login screen with the phone filled in.
         */
        void resetToLogin(IBaseContract contract);
    }

    /**
     * Adds nothing to IBaseContract; the presenter reaches the screen only through the base
     * methods.
     */
    interface BaseView extends IBaseContract {
    }
}
