/*
 * Supplies the settings view and a presenter built around that same view, both scoped to one
 * activity component.
 */
package com.midelia.zhwy.modules.setting.gs.dagger;

import com.midelia.zhwy.modules.setting.gs.contract.GsSettingContract;
import com.midelia.zhwy.modules.setting.gs.presenter.GsSettingPresenterImpl;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class GsSettingModule {
    GsSettingContract.BaseView contract;

    public GsSettingModule(GsSettingContract.BaseView contract) {
        this.contract = contract;
    }

    @ActivityScope
    @Provides
     GsSettingContract.BaseView provideContract() {
        return contract;
    }

    @ActivityScope
    @Provides
     GsSettingContract.BasePresenter provideBasePresenter() {
        return new GsSettingPresenterImpl(contract);
    }
}
