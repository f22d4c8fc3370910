/*
 * Login screen that obtains a verification code, built on BaseGetVerityCodeActivity. intiDagger
 * injects the concrete GetLoginVerityPresenterImpl through a component built with a LoginModule
 * holding this activity. The presenter receives the create call and is also returned as the
 * screen's presenter. Unlike the register and forgot-password screens, focus starts on the code
 * field rather than the phone field.
 */
package com.midelia.zhwy.modules.login.finger;

import android.os.Bundle;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.login.finger.contract.IGetVerityCodeContract;
import com.midelia.zhwy.modules.login.finger.dagger.DaggerGetLoginVerityComponent;
import com.midelia.zhwy.modules.login.finger.dagger.LoginModule;
import com.midelia.zhwy.modules.login.finger.presenter.GetLoginVerityPresenterImpl;

import javax.inject.Inject;

public class GetLoginVerityActivity extends BaseGetVerityCodeActivity implements IGetVerityCodeContract {


    @Inject
    GetLoginVerityPresenterImpl loginVerityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must be injected by the time super.onCreate returns, because it is used
        // here with no null check.
        loginVerityPresenter.onCreate(savedInstanceState);
        edit_verifyCode.requestFocus();
        // Kept in step with the field that was just given focus.
        currentView = edit_verifyCode;
    }

    @Override
    protected void intiDagger() {
        // Builds a new component with a LoginModule holding this activity and injects
        // loginVerityPresenter.
        DaggerGetLoginVerityComponent.builder().loginModule(new LoginModule(this)).build().inject(this);
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return loginVerityPresenter;
    }


}
