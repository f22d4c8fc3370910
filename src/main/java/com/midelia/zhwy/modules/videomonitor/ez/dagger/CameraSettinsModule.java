/*
 * Dagger module that supplies the camera settings view, data provider and presenter under
 * ActivityScope. It can only be created through getInstant, which passes in the view. The module
 * holds that view, and the presenter factory pairs it with a new CameraSettingsProviderImpl.
 */
package com.midelia.zhwy.modules.videomonitor.ez.dagger;

import com.midelia.zhwy.data.ICameraSettingsProvider;
import com.midelia.zhwy.data.impl.CameraSettingsProviderImpl;
import com.midelia.zhwy.modules.videomonitor.ez.contract.ICameraSettingsContract;
import com.midelia.zhwy.modules.videomonitor.ez.presenter.ICameraSettingsPresenter;
import com.midelia.zhwy.mvp.dagger.ActivityScope;
import com.midelia.zhwy.mvp.presenter.impl.CameraSettingsPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class CameraSettinsModule {

    ICameraSettingsContract mView;

    private CameraSettinsModule(ICameraSettingsContract iCameraSettingsContract) {
        mView = iCameraSettingsContract;
    }

    @ActivityScope
    @Provides
    ICameraSettingsPresenter provideICameraSettingsPresenter() {
        // Both arguments come from direct calls to the methods below, so a fresh
        // CameraSettingsProviderImpl is built here for each presenter created.
        return new CameraSettingsPresenterImpl(provideICameraSettingsProvider(),provideICameraSettingsView());
    }

    @ActivityScope
    @Provides
    ICameraSettingsContract provideICameraSettingsView() {
        return mView;
    }

    @ActivityScope
    @Provides
    ICameraSettingsProvider provideICameraSettingsProvider() {
        return new CameraSettingsProviderImpl();
    }

    public static CameraSettinsModule getInstant(ICameraSettingsContract iCameraSettingsContract) {
        return new CameraSettinsModule(iCameraSettingsContract);
    }

}
