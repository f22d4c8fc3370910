/*
 * Registration screen that obtains a verification code, built on BaseGetVerityCodeActivity.
 * intiDagger injects an IHandleVerityPresenter through a component built with a RegisterModule
 * holding this activity. That presenter receives the create call and is also returned as the
 * screen's presenter. Focus starts on the phone field.
 */
package com.midelia.zhwy.modules.login.finger;

import android.os.Bundle;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.login.IHandleVerityPresenter;
import com.midelia.zhwy.modules.login.finger.dagger.DaggerGetRegisterVeriyComponent;
import com.midelia.zhwy.modules.login.finger.dagger.RegisterModule;

import javax.inject.Inject;

public class GetRegisterVeriyActivity extends BaseGetVerityCodeActivity {

    @Inject
    IHandleVerityPresenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerPresenter must be injected by the time super.onCreate returns, because it is
        // used here with no null check.
        registerPresenter.onCreate(savedInstanceState);
        edit_phone.requestFocus();
        // Recorded as currentView so it matches the field that was just given focus.
        currentView = edit_phone;
    }

    @Override
    protected void intiDagger() {
        // GetRegisterVeriyActivity.this is the same object as this here; a new component is built
        // on each call.
        DaggerGetRegisterVeriyComponent.builder().registerModule(new RegisterModule(this)).build().inject(GetRegisterVeriyActivity.this);
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return registerPresenter;
    }


}
