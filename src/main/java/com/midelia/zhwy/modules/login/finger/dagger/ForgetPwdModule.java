/*
 * Supplies the Dagger bindings for the forgot-password screens from one view contract passed in at
 * construction. Both presenter interfaces are backed by ForgetPwdPresenterImpl, built on that
 * contract and a ForgetPwdProvider. The module has no no-argument constructor, so any component
 * using it must be given an instance.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.data.IForgetPwdProvider;
import com.midelia.zhwy.data.impl.ForgetPwdProvider;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.login.IHandleVerityPresenter;
import com.midelia.zhwy.modules.login.finger.presenter.ForgetPwdPresenterImpl;
import com.midelia.zhwy.modules.login.finger.presenter.ISetPasswordPresenter;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ForgetPwdModule {

    private IBaseContract contract;

    public ForgetPwdModule(IBaseContract contract) {
        this.contract = contract;
    }

    @ActivityScope
    @Provides
    IHandleVerityPresenter provideIHandlerVerityPresenter() {
        // The provider methods are called directly here, so this presenter gets its own new
        // ForgetPwdProvider rather than the scoped one Dagger hands out for IForgetPwdProvider.
        return new ForgetPwdPresenterImpl(provideBaseContract(), provideForgetPwdProvider());
    }

    @ActivityScope
    @Provides
    ISetPasswordPresenter provideISetPasswordPresenter() {
        // Creates a second ForgetPwdPresenterImpl, so the two presenter interfaces are not backed
        // by one shared object.
        return new ForgetPwdPresenterImpl(provideBaseContract(), provideForgetPwdProvider());
    }

    @ActivityScope
    @Provides
    IBaseContract provideBaseContract() {
        return contract;
    }

    @ActivityScope
    @Provides
    IForgetPwdProvider provideForgetPwdProvider() {
        return new ForgetPwdProvider();
    }

}
