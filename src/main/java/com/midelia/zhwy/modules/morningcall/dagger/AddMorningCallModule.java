/*
 * Supplies the add screen's presenter, built from a new AddMorningCallProviderImpl and the view
 * passed to getInstant.
 */
package com.midelia.zhwy.modules.morningcall.dagger;

import com.midelia.zhwy.data.IAddMorningCallProvider;
import com.midelia.zhwy.data.impl.AddMorningCallProviderImpl;
import com.midelia.zhwy.modules.morningcall.contract.IAddMorningCallContract;
import com.midelia.zhwy.modules.morningcall.presenter.AddMorningCallPresenterImpl;
import com.midelia.zhwy.modules.morningcall.presenter.IAddMorningCallPresenter;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Provides;

@dagger.Module
public class AddMorningCallModule {

    IAddMorningCallContract mView;

    /**
     * Private, so getInstant is the only way to create the module; the stored view is returned
     * unchanged by provideIAddMorningCallView.
     */
    private AddMorningCallModule(IAddMorningCallContract view) {
        this.mView = view;
    }
    @ActivityScope
    @Provides
    IAddMorningCallPresenter provideIAddMorningCallPresenter(){
        // Calls the sibling methods directly rather than through the graph, so each call builds a
        // fresh provider; the component caches the presenter, so this runs once per component.
        return new AddMorningCallPresenterImpl(provideIAddMorningCallProvider(),provideIAddMorningCallView());
    }
    @ActivityScope
    @Provides
    IAddMorningCallContract provideIAddMorningCallView() {
        return mView;
    }

    @ActivityScope
    @Provides
    IAddMorningCallProvider provideIAddMorningCallProvider() {
        return new AddMorningCallProviderImpl();
    }

    public static AddMorningCallModule getInstant(IAddMorningCallContract view) {
        return new AddMorningCallModule(view);
    }
}
