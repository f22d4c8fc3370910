/*
 * Provides the activity-scoped contract, data provider and presenter for the tab screen, all based
 * on the contract passed to its constructor.
 */
package com.midelia.zhwy.modules.homepage.lianya.dagger;

import com.midelia.zhwy.data.IMainTabProvider;
import com.midelia.zhwy.data.impl.MainTabProvider;
import com.midelia.zhwy.modules.homepage.base.contract.IMainTabContract;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;
import com.midelia.zhwy.modules.homepage.lianya.presenter.LianYaMainTabActivityPresenterImpl;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Provides;

@dagger.Module
public class LianYaMainTabModule {
    IMainTabContract contract;

    public LianYaMainTabModule(IMainTabContract contract) {
        this.contract = contract;
    }

    @ActivityScope
    @Provides
    IMainTabContract provideIMainTabContract() {
        return contract;
    }

    @ActivityScope
    @Provides
    IMainTabProvider provideIMainTabProvider() {
        return new MainTabProvider();
    }

    @ActivityScope
    @Provides
    BaseMainTabPresenter provideIMainTabPresenter() {
        // Calls provideIMainTabProvider directly, so the presenter gets a new MainTabProvider made
        // by this call rather than one obtained through Dagger's scoped binding.
        return new LianYaMainTabActivityPresenterImpl(contract, provideIMainTabProvider());
    }
}
