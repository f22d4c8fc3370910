/*
 * Supplies the presenter for MorningCallMomeActivity, pairing a new MorningCallMomeProviderImpl
 * with the view handed to getInstant.
 */
package com.midelia.zhwy.modules.morningcall.dagger;

import com.midelia.zhwy.data.IMorningCallMomeProvider;
import com.midelia.zhwy.data.impl.MorningCallMomeProviderImpl;
import com.midelia.zhwy.modules.morningcall.contract.IMorningCallMomeContract;
import com.midelia.zhwy.modules.morningcall.presenter.IMorningCallMomePresenter;
import com.midelia.zhwy.modules.morningcall.presenter.MorningCallMomePresenterImpl;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Provides;

@dagger.Module
public class MorningCallMomeModule {

    IMorningCallMomeContract mView;
    /**
     * Only reachable through getInstant; the stored view is what provideIMorningCallMomeView
     * returns.
     */
    private MorningCallMomeModule(IMorningCallMomeContract view) {
        this.mView = view;
    }
    @ActivityScope
    @Provides
    IMorningCallMomePresenter provideIMorningCallMomePresenter(){
        // Invokes the sibling methods directly, bypassing injection, so each call creates a new
        // provider impl; scoping in the component makes this run once per component.
        return new MorningCallMomePresenterImpl(provideIMorningCallMomeProvider(),provideIMorningCallMomeView());
    }
    @ActivityScope
    @Provides
    IMorningCallMomeContract provideIMorningCallMomeView(){
        return mView;
    }
    @ActivityScope
    @Provides
    IMorningCallMomeProvider provideIMorningCallMomeProvider(){
        return new MorningCallMomeProviderImpl();
    }
    public static MorningCallMomeModule getInstant(IMorningCallMomeContract view) {
        return new MorningCallMomeModule(view);
    }
}
