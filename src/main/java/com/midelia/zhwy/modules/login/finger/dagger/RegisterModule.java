/*
 * Supplies the registration screens' bindings from the IBaseContract given at construction. The
 * verification-code presenter interface and the set-password presenter interface both resolve to
 * RegisterPresenterImpl. Each is built with that contract and a RegisterProviderImpl. The module
 * has no no-argument constructor, so each component using it must receive an instance when it is
 * built.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.data.IRegisterProvider;
import com.midelia.zhwy.data.impl.RegisterProviderImpl;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.login.IHandleVerityPresenter;
import com.midelia.zhwy.modules.login.finger.contract.IGetVerityCodeContract;
import com.midelia.zhwy.modules.login.finger.contract.ISetPasswordContract;
import com.midelia.zhwy.modules.login.finger.presenter.ISetPasswordPresenter;
import com.midelia.zhwy.modules.login.finger.presenter.RegisterPresenterImpl;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Provides;

@dagger.Module
public class RegisterModule {

    private IBaseContract contract;
    private IGetVerityCodeContract getVerityContract;
    private ISetPasswordContract setPwContract;

    public RegisterModule(IBaseContract contract) {
        this.contract = contract;
    }

    @ActivityScope
    @Provides
    IHandleVerityPresenter provideIHandlerVerityPresenter() {
        // Direct calls to the provider methods mean each presenter built here creates its own
        // RegisterProviderImpl. The two presenter bindings also yield two distinct
        // RegisterPresenterImpl objects per component.
        return new RegisterPresenterImpl(provideBaseContract(), provideRegisterProvider());
    }

    @ActivityScope
    @Provides
    ISetPasswordPresenter provideISetPasswordPresenter() {
        return new RegisterPresenterImpl(provideBaseContract(), provideRegisterProvider());
    }

    @ActivityScope
    @Provides
    IBaseContract provideBaseContract() {
        // Returns the same view object passed to the constructor, scoped to the component.
        return contract;
    }

    @ActivityScope
    @Provides
    IRegisterProvider provideRegisterProvider() {
        return new RegisterProviderImpl();
    }

}
