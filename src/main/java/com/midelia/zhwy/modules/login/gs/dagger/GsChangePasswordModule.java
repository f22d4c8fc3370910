/*
 * Supplies the change-password view, password data provider and presenter to
 * GsChangePasswordComponent, keeping the view given to getInstant.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.data.IChangePwdProvider;
import com.midelia.zhwy.data.impl.ChangePwdImpl;
import com.midelia.zhwy.modules.login.gs.contract.GsChangePsdContract;
import com.midelia.zhwy.modules.login.gs.presenter.GsChangePsdPresenterIml;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Provides;

@dagger.Module
public class GsChangePasswordModule {

    GsChangePsdContract.BaseView mView;


    /**
     * Private, so getInstant is the only way to create a module.
     */
    private GsChangePasswordModule(GsChangePsdContract.BaseView mView){
        this.mView=mView;
    }

    @ActivityScope
    @Provides
    GsChangePsdContract.BasePresenter provideBasePresenter(){
        // Calls sibling methods directly, so the presenter gets the stored view plus its own new
        // ChangePwdImpl, independent of any instance Dagger obtains through
        // provideIChangePwdProvider.
        return new GsChangePsdPresenterIml(provideBaseView(),provideIChangePwdProvider());
    }

    @ActivityScope
    @Provides
    GsChangePsdContract.BaseView provideBaseView(){
        return mView;
    }

    @ActivityScope
    @Provides
    IChangePwdProvider provideIChangePwdProvider(){
        return new ChangePwdImpl();
    }

    public static GsChangePasswordModule getInstant(GsChangePsdContract.BaseView context){
        return new GsChangePasswordModule(context);
    }
}
