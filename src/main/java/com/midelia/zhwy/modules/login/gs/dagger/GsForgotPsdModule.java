/*
 * Supplies the forgot-password contract, data provider and presenter for GsForgotPsdComponent. The
 * presenter is assembled from the IBaseContract passed to the constructor and a ForgetPwdProvider.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.data.IForgetPwdProvider;
import com.midelia.zhwy.data.impl.ForgetPwdProvider;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.login.gs.contract.GsForgotPsdContract;
import com.midelia.zhwy.modules.login.gs.presenter.GsForgotPsdPresenterIml;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Provides;

@dagger.Module
public class GsForgotPsdModule {

    private IBaseContract contract;

    /**
     * Stored as given without a null check; provideBaseContract returns it unchanged.
     */
    public GsForgotPsdModule(IBaseContract contract){
        this.contract=contract;
    }

    @ActivityScope
    @Provides
    GsForgotPsdContract.BasePresenter provideBasePresenter(){
        // Direct sibling calls bypass Dagger, so each call creates its own ForgetPwdProvider
        // alongside the stored contract.
        return new GsForgotPsdPresenterIml(provideBaseContract(),provideForgetPwdProvider());
    }

    @ActivityScope
    @Provides
    IBaseContract provideBaseContract(){
        return contract;
    }

    @ActivityScope
    @Provides
    IForgetPwdProvider provideForgetPwdProvider(){
        return new ForgetPwdProvider();
    }
}
