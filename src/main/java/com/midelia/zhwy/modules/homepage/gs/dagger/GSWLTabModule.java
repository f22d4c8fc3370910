/*
 * Supplies the tab screen's contract, data provider and presenter, all built around the contract
 * handed to the constructor, which is the activity in GSWLMainActivity.
 */
package com.midelia.zhwy.modules.homepage.gs.dagger;

import com.midelia.zhwy.data.IMainTabProvider;
import com.midelia.zhwy.data.impl.MainTabProvider;
import com.midelia.zhwy.modules.homepage.base.contract.IMainTabContract;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;
import com.midelia.zhwy.modules.homepage.gs.presenter.GSWLMainTabActivityPresenterImpl;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class GSWLTabModule {
    IMainTabContract contract;

    public GSWLTabModule(IMainTabContract contract) {
        this.contract = contract;
    }

    @Provides
    @ActivityScope
    IMainTabContract provideIMainTabContract() {
        return contract;
    }

    @Provides
    @ActivityScope
    IMainTabProvider provideIMainTabProvider() {
        return new MainTabProvider();
    }


    @Provides
    @ActivityScope
    BaseMainTabPresenter provideIMainTabPresenter() {
        // Calls provideIMainTabProvider directly, so this presenter gets its own new
        // MainTabProvider instead of one shared through the component's scoped graph.
        return new GSWLMainTabActivityPresenterImpl(contract, provideIMainTabProvider());
    }

}
