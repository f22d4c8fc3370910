/*
 * Dagger module binding the change-password view, a ChangePwdImpl data provider and a presenter
 * built from both, all marked ActivityScope.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.data.IChangePwdProvider;
import com.midelia.zhwy.data.impl.ChangePwdImpl;
import com.midelia.zhwy.modules.login.finger.contract.IChangePasswordContract;
import com.midelia.zhwy.modules.login.finger.presenter.ChangePasswordPresenterIml;
import com.midelia.zhwy.modules.login.finger.presenter.IChangePasswordPresenter;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ChangePasswordModule {
    IChangePasswordContract mView;

    /**
     * Private, so instances come only from getInstant, which captures the view the presenter will
     * talk to.
     */
    private ChangePasswordModule(IChangePasswordContract view) {
        this.mView = view;
    }

    @Provides
    @ActivityScope
    IChangePasswordPresenter provideIChangePasswordPresenter() {
        // Calls the sibling provide methods directly rather than through Dagger, so each call
        // makes a fresh ChangePwdImpl; caching comes from the component's scoped provider.
        return new ChangePasswordPresenterIml(provideIChangePasswordView(), provideIChangePwdProvider());
    }

    @Provides
    @ActivityScope
    IChangePasswordContract provideIChangePasswordView() {
        return mView;
    }

    @Provides
    @ActivityScope
    IChangePwdProvider provideIChangePwdProvider() {
        return new ChangePwdImpl();
    }

    public static ChangePasswordModule getInstant(IChangePasswordContract view) {
        return new ChangePasswordModule(view);
    }
}
