/*
 * Forgot-password screen that obtains a verification code, built on BaseGetVerityCodeActivity.
 * intiDagger injects an IHandleVerityPresenter through a component built with a ForgetPwdModule
 * holding this activity. That presenter receives the create call and is also returned as the
 * screen's presenter. Focus starts on the phone field.
 */
package com.midelia.zhwy.modules.login.finger;

import android.os.Bundle;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.login.IHandleVerityPresenter;
import com.midelia.zhwy.modules.login.finger.dagger.DaggerGetForgetPwdVerityComponent;
import com.midelia.zhwy.modules.login.finger.dagger.ForgetPwdModule;

import javax.inject.Inject;

/**
 * 标准的mvp写法
 */

public class GetForgetPwdVerityActivity extends BaseGetVerityCodeActivity {


    @Inject
    IHandleVerityPresenter verityPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // verityPresenter must already be injected when super.onCreate returns, because it is used
        // here with no null check.
        verityPresenter.onCreate(savedInstanceState);
        edit_phone.requestFocus();
        // Recorded as currentView so it matches the field that was just given focus.
        currentView = edit_phone;
    }

    @Override
    protected void intiDagger() {
        DaggerGetForgetPwdVerityComponent.builder().forgetPwdModule(new ForgetPwdModule(this)).build().inject(this);
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return verityPresenter;
    }

}
