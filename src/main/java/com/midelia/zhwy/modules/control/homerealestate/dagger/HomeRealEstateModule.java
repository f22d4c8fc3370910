/*
 * Supplies the screen's presenter, view contract and data provider to Dagger. The view is captured
 * when getInstant creates the module, and the presenter is assembled from the other two provides
 * methods.
 */
package com.midelia.zhwy.modules.control.homerealestate.dagger;

import com.midelia.zhwy.data.IHomeRealEstateProvider;
import com.midelia.zhwy.data.impl.HomeRealEstateProviderImpl;
import com.midelia.zhwy.modules.control.homerealestate.contract.IHomeRealEstateContract;
import com.midelia.zhwy.modules.control.homerealestate.presenter.IHomeRealEstatePersenter;
import com.midelia.zhwy.mvp.dagger.ActivityScope;
import com.midelia.zhwy.mvp.presenter.impl.HomeRealEstatePresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeRealEstateModule {
    IHomeRealEstateContract mView;
    private HomeRealEstateModule(IHomeRealEstateContract view){
        this.mView=view;
    }

    @Provides
    @ActivityScope
     IHomeRealEstatePersenter provideICameraSettingsPresenter(){
        // The provides methods are called directly here, so each call builds a fresh
        // HomeRealEstateProviderImpl; only the component's scoping keeps a single presenter.
        return new HomeRealEstatePresenterImpl(this.provideICameraSettingsProvider(),this.provideICameraSettingsView());
    }
    @Provides
    @ActivityScope
     IHomeRealEstateContract provideICameraSettingsView(){
        return mView;
    }

    @Provides
    @ActivityScope
     IHomeRealEstateProvider provideICameraSettingsProvider(){
        return new HomeRealEstateProviderImpl();
    }
    public static HomeRealEstateModule getInstant(IHomeRealEstateContract view){
        return new HomeRealEstateModule(view);
    }
}
