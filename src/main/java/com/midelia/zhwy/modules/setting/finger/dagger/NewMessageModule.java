/*
 * Supplies the new-message screen's view contract, data provider and presenter, each marked
 * activity-scoped. The contract is the object passed to the constructor.
 */
package com.midelia.zhwy.modules.setting.finger.dagger;

import com.midelia.zhwy.data.INewMessageRemindProvider;
import com.midelia.zhwy.data.impl.NewMessageRemindProvider;
import com.midelia.zhwy.modules.setting.finger.contract.INewMessageRemindContract;
import com.midelia.zhwy.modules.setting.finger.presenter.INewMessageRemindPresenter;
import com.midelia.zhwy.mvp.dagger.ActivityScope;
import com.midelia.zhwy.mvp.presenter.impl.NewMessageRemindPresenterImpl;

import dagger.Provides;

@dagger.Module
public class NewMessageModule {

    INewMessageRemindContract contract;

    public NewMessageModule(INewMessageRemindContract contract) {
        this.contract = contract;
    }

    @Provides
    @ActivityScope
    INewMessageRemindContract provideINewMesaageContract(){
        return contract;
    }

    @Provides
    @ActivityScope
    INewMessageRemindProvider provideINewMessageProvider(){
        return new NewMessageRemindProvider();
    }

    @Provides
    @ActivityScope
    INewMessageRemindPresenter provideINewMessagePresenter(){
        // Calls provideINewMessageProvider directly, so the presenter gets a provider created here
        // rather than one resolved through the component. The view it reports to is the stored
        // contract.
        return new NewMessageRemindPresenterImpl(provideINewMessageProvider(), contract);
    }
}
