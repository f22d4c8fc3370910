package com.midelia.zhwy.modules.login.gs.contract;

import android.content.Intent;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

public interface GsForgotPsdContract {
    interface BasePresenter extends IBaseActivityPresenter {
        /**
         * Checks the phone, that its account exists, and has a code sent to it.
         */
        void getVerityCode(String phone);

        void next(String phone, String verity);
    }

    /**
     * Beyond the base contract, the view only toggles the code button and moves to the next
     * screen.
     */
    interface BaseView extends IBaseContract {
        /**
         * 获取验证码按钮是否可用.
         */
        void changeBtnStatus(boolean status);

        void startNextActivity(Intent intent);
    }
}
