/*
 * Supplies the smart-home screen's view, data provider and presenter. It holds the view passed to
 * getInstant and builds the presenter from a new CLifeHomeProviderImpl and that view.
 */
package com.midelia.zhwy.modules.clife.dagger;

import com.midelia.zhwy.data.ICLifeHomeProvider;
import com.midelia.zhwy.data.impl.CLifeHomeProviderImpl;
import com.midelia.zhwy.modules.clife.contract.ICLifeHomeContract;
import com.midelia.zhwy.modules.clife.presenter.ICLifeHomePresenter;
import com.midelia.zhwy.mvp.dagger.ActivityScope;
import com.midelia.zhwy.mvp.presenter.impl.CLifeHomePresenterImpl;

import dagger.Provides;

@dagger.Module
public class CLifeHomeModule {
    ICLifeHomeContract mView;

    /**
     * Private, so an instance can only come from getInstant.
     */
    private CLifeHomeModule(ICLifeHomeContract view) {
        mView = view;
    }

    @ActivityScope
    @Provides
    ICLifeHomePresenter provideICLifeHomePresenter() {
        // Calls the other two methods directly, not through the graph, so the presenter gets its
        // own new provider object.
        return new CLifeHomePresenterImpl(provideICLifeHomeProvider(), provideICLifeHomeView());
    }

    @ActivityScope
    @Provides
    ICLifeHomeContract provideICLifeHomeView() {
        return mView;
    }

    @ActivityScope
    @Provides
    ICLifeHomeProvider provideICLifeHomeProvider() {
        return new CLifeHomeProviderImpl();
    }

    public static CLifeHomeModule getInstant(ICLifeHomeContract contract) {
        return new CLifeHomeModule(contract);
    }
}
