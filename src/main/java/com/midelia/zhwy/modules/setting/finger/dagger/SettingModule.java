/*
 * Binds the settings view contract to the object given at construction. It also builds a
 * SettingPresenterImpl from the login package, which reports back to that same contract.
 */
package com.midelia.zhwy.modules.setting.finger.dagger;

import com.midelia.zhwy.modules.login.finger.presenter.ISettingPresenter;
import com.midelia.zhwy.modules.login.finger.presenter.SettingPresenterImpl;
import com.midelia.zhwy.modules.setting.finger.contract.ISettingContract;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Provides;

@dagger.Module
public class SettingModule {

    ISettingContract contract;

    public SettingModule(ISettingContract contract) {
        this.contract = contract;
    }

    @ActivityScope
    @Provides
    ISettingContract provideISettingContract() {
        return contract;
    }

    @ActivityScope
    @Provides
    ISettingPresenter provideISettingPresenter() {
        // Uses the field directly instead of going through the contract binding. Both give the
        // same object.
        return new SettingPresenterImpl(contract);
    }

}
