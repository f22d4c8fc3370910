/*
 * Injects RegisterSetPwActivity from RegisterModule. It also nests IChangePhonePresenter, the
 * presenter contract that ChangePhonePresenterImpl implements to change the account's mobile
 * number.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.login.finger.RegisterSetPwActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = RegisterModule.class)
public interface RegisterSetPwComponent {
    void inject(RegisterSetPwActivity activity);
    /**
     * Adds number modification, IM logout and exit on top of the base activity presenter.
     */
    interface IChangePhonePresenter extends IBaseActivityPresenter {
        void modify(String mobile, String verityCode);
        void logout();

        void exit();
    }
}
