package com.midelia.zhwy.modules.login.finger;

import android.os.Bundle;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.login.finger.dagger.DaggerForgetResetPwdComponent;
import com.midelia.zhwy.modules.login.finger.dagger.ForgetPwdModule;
import com.midelia.zhwy.modules.login.finger.presenter.ISetPasswordPresenter;

import javax.inject.Inject;

/**
 * Password-setting step of the forgotten-password flow: the new password goes to the server with
 * the phone and the code checked on the screen before.
 */
public class ForgetPwResetPwActivity extends BaseSetPasswordActivity {

    @Inject
    ISetPasswordPresenter setPasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPasswordPresenter.onCreate(savedInstanceState);
    }

    @Override
    protected void intiDagger() {
        DaggerForgetResetPwdComponent.builder().forgetPwdModule(new ForgetPwdModule(this)).build().inject(this);
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return setPasswordPresenter;
    }
}
