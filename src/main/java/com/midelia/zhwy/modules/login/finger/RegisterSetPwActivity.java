/*
 * Registration version of the set-password screen. It builds its Dagger component in intiDagger
 * using a RegisterModule tied to this activity. It then hands its saved state and presenter role
 * to the injected ISetPasswordPresenter.
 */
package com.midelia.zhwy.modules.login.finger;

import android.os.Bundle;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.login.finger.dagger.DaggerRegisterSetPwComponent;
import com.midelia.zhwy.modules.login.finger.dagger.RegisterModule;
import com.midelia.zhwy.modules.login.finger.presenter.ISetPasswordPresenter;

import javax.inject.Inject;

public class RegisterSetPwActivity extends BaseSetPasswordActivity {

    @Inject
    ISetPasswordPresenter setPasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setPasswordPresenter is dereferenced here, so injection must have happened by the end of
        // super.onCreate, or this line throws.
        setPasswordPresenter.onCreate(savedInstanceState);

    }

    @Override
    protected void intiDagger() {
        // The component gets a new RegisterModule built with this activity, and inject then fills
        // the @Inject fields, including setPasswordPresenter.
        DaggerRegisterSetPwComponent.builder().registerModule(new RegisterModule(this)).build().inject(this);
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return setPasswordPresenter;
    }
}
