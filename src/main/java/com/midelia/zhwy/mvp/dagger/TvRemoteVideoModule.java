/*
 * Supplies the ITvRemoteVideoPresenter, built from a new TvRemoteVideoProviderImpl and the
 * ITvRemoteVideoContact given to getInstant.
 */
package com.midelia.zhwy.mvp.dagger;

import com.midelia.zhwy.data.ITvRemoteVideoProvider;
import com.midelia.zhwy.data.impl.TvRemoteVideoProviderImpl;
import com.midelia.zhwy.mvp.contract.ITvRemoteVideoContact;
import com.midelia.zhwy.mvp.presenter.ITvRemoteVideoPresenter;
import com.midelia.zhwy.mvp.presenter.impl.TvRemoteVideoPresenterImpl;

import dagger.Provides;

@dagger.Module
public class TvRemoteVideoModule {
    ITvRemoteVideoContact mView;

    private TvRemoteVideoModule(ITvRemoteVideoContact view) {
        mView = view;
    }

    @ActivityScope
    @Provides
    ITvRemoteVideoPresenter provideICameraSettingsPresenter() {
        // Direct calls to the sibling provide methods, so each presenter built here gets its own
        // provider implementation and the stored view.
        return new TvRemoteVideoPresenterImpl(provideICameraSettingsProvider(),provideICameraSettingsView());
    }

    @ActivityScope
    @Provides
    ITvRemoteVideoContact provideICameraSettingsView() {
        return mView;
    }

    @ActivityScope
    @Provides
    ITvRemoteVideoProvider provideICameraSettingsProvider() { return new TvRemoteVideoProviderImpl();}

    /**
     * Only way to create the module, since its constructor is private; the result goes to the
     * component builder.
     */
    public static TvRemoteVideoModule getInstant(ITvRemoteVideoContact contract) {
        return new TvRemoteVideoModule(contract);
    }
}
