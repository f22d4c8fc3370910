/*
 * Dagger module for the change-phone screen: it holds the view passed to getInstant and supplies
 * that view, a ChangePhoneProviderImpl and a presenter combining them, all activity-scoped.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.data.IChangePhoneProvider;
import com.midelia.zhwy.data.impl.ChangePhoneProviderImpl;
import com.midelia.zhwy.modules.login.finger.contract.IChangePhoneContract;
import com.midelia.zhwy.modules.login.finger.presenter.ChangePhonePresenterImpl;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ChangePhoneModule {

    private IChangePhoneContract mView;

    private ChangePhoneModule(IChangePhoneContract view) {
        this.mView = view;
    }

    @Provides
    @ActivityScope
    RegisterSetPwComponent.IChangePhonePresenter provideIChangePhonePresenter() {
        // Builds the presenter from direct calls to the other two provide methods, so each call
        // creates a new ChangePhoneProviderImpl; the component wraps this in a scoped provider.
        return new ChangePhonePresenterImpl(provideIChangePhoneView(), provideIChangePhoneProvider());
    }

    @Provides
    @ActivityScope
    IChangePhoneContract provideIChangePhoneView() {
        return mView;
    }

    @Provides
    @ActivityScope
    IChangePhoneProvider provideIChangePhoneProvider() {
        return new ChangePhoneProviderImpl();
    }

    public static ChangePhoneModule getInstant(IChangePhoneContract view) {
        return new ChangePhoneModule(view);
    }
}
