/*
 * Supplies the tab activity's dependencies, all in activity scope. It passes on the contract given
 * to its constructor, creates a MainTabProvider, and builds a
 * ShunKangdaMainTabActivityPresenterImpl from those two.
 */
package com.midelia.zhwy.modules.homepage.skd.dagger;

import com.midelia.zhwy.data.IMainTabProvider;
import com.midelia.zhwy.data.impl.MainTabProvider;
import com.midelia.zhwy.modules.homepage.base.contract.IMainTabContract;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;
import com.midelia.zhwy.modules.homepage.skd.presenter.ShunKangdaMainTabActivityPresenterImpl;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ShunKangDaMainTabModule {
    /**
     * Set once in the constructor; the tab activity passes itself here.
     */
    IMainTabContract contract;

    public ShunKangDaMainTabModule(IMainTabContract contract) {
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
        // provideIMainTabProvider is called directly, not through Dagger, so each presenter built
        // gets its own new MainTabProvider.
        return new ShunKangdaMainTabActivityPresenterImpl(contract, provideIMainTabProvider());
    }

}
