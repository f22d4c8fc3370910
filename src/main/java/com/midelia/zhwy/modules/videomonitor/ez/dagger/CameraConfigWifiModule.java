/*
 * Dagger module that supplies the Wi-Fi configuration screen's view, data provider and presenter,
 * each marked ActivityScope. The only way to create it from outside is getInstant, because the
 * constructor is private. getInstant takes the view and the module keeps it in mView for the whole
 * graph. The presenter combines a new CameraConfigWifiProviderImpl with that stored view.
 */
package com.midelia.zhwy.modules.videomonitor.ez.dagger;

import com.midelia.zhwy.data.ICameraConfigWifiProvider;
import com.midelia.zhwy.data.impl.CameraConfigWifiProviderImpl;
import com.midelia.zhwy.modules.videomonitor.ez.contract.ICameraConfigWifiContract;
import com.midelia.zhwy.modules.videomonitor.ez.presenter.ICameraConfigWifiPresenter;
import com.midelia.zhwy.mvp.dagger.ActivityScope;
import com.midelia.zhwy.mvp.presenter.impl.CameraConfigWifiPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class CameraConfigWifiModule {

    ICameraConfigWifiContract mView;

    private CameraConfigWifiModule(ICameraConfigWifiContract iCameraSettingsContract) {
        mView = iCameraSettingsContract;
    }

    @ActivityScope
    @Provides
    ICameraConfigWifiPresenter provideICameraSettingsPresenter() {
        // The sibling methods are called directly, not through Dagger, so this presenter gets its
        // own new provider object together with the stored view.
        return new CameraConfigWifiPresenterImpl(provideICameraSettingsProvider(),provideICameraSettingsView());
    }

    @ActivityScope
    @Provides
    ICameraConfigWifiContract provideICameraSettingsView() {
        return mView;
    }

    @ActivityScope
    @Provides
    ICameraConfigWifiProvider provideICameraSettingsProvider() {
        return new CameraConfigWifiProviderImpl();
    }

    public static CameraConfigWifiModule getInstant(ICameraConfigWifiContract iCameraConfigWifiContract) {
        return new CameraConfigWifiModule(iCameraConfigWifiContract);
    }

}
