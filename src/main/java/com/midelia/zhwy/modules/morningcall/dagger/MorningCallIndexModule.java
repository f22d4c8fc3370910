/*
 * Supplies the list screen's presenter, combining a new MorningCallIndexProviderImpl with the view
 * given to getInstant.
 */
package com.midelia.zhwy.modules.morningcall.dagger;

import com.midelia.zhwy.data.IMorningCallIndexProvider;
import com.midelia.zhwy.data.impl.MorningCallIndexProviderImpl;
import com.midelia.zhwy.modules.morningcall.contract.IMorningCallIndexContract;
import com.midelia.zhwy.modules.morningcall.presenter.IMorningCallIndexPresenter;
import com.midelia.zhwy.modules.morningcall.presenter.MorningCallIndexPresenterImpl;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Provides;

@dagger.Module
public class MorningCallIndexModule {
    IMorningCallIndexContract mView;
    /**
     * Private constructor: modules are created only through getInstant, which stores the view that
     * provideIMorningCallIndexView later returns as is.
     */
    private MorningCallIndexModule(IMorningCallIndexContract view) {
        this.mView = view;
    }
    @ActivityScope
    @Provides
    IMorningCallIndexPresenter provideIMorningCallIndexPresenter(){
        // Calls the sibling methods directly instead of via injection, so every call makes a new
        // provider impl; the component's scoped wrapper limits it to one call per component.
        return new MorningCallIndexPresenterImpl(provideIMorningCallIndexProvider(),provideIMorningCallIndexView());
    }
    @ActivityScope
    @Provides
    IMorningCallIndexContract provideIMorningCallIndexView(){
        return mView;
    }
    @ActivityScope
    @Provides
    IMorningCallIndexProvider provideIMorningCallIndexProvider(){
        return new MorningCallIndexProviderImpl();
    }
    public static MorningCallIndexModule getInstant(IMorningCallIndexContract view) {
        return new MorningCallIndexModule(view);
    }
}
