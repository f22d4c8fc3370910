package com.midelia.zhwy.modules.homepage.finger.dagger;

import com.midelia.zhwy.data.IMainTabProvider;
import com.midelia.zhwy.data.impl.MainTabProvider;
import com.midelia.zhwy.modules.homepage.base.contract.IMainTabContract;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;
import com.midelia.zhwy.modules.homepage.mingshi.presenter.MsMainTabActivityPresenterImpl;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the main tab screen as the contract and the tab presenter (property home, smart
 * control, open door, 约 and 我 pages) built around it.
 */
@Module
public class MainTabModule {
    /**
     * The screen given at construction; it is returned as the contract and passed to the
     * presenter.
     */
    IMainTabContract contract;

    public MainTabModule(IMainTabContract contract) {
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
        // Builds MsMainTabActivityPresenterImpl around a MainTabProvider made here, separate from
        // the one provideIMainTabProvider gives Dagger.
        return new MsMainTabActivityPresenterImpl(contract, provideIMainTabProvider());
    }
}
