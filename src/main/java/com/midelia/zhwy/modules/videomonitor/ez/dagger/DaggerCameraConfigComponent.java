/*
 * Implements CameraConfigComponent. A Builder must first receive a CameraConfigWifiModule. build
 * then wires a cached presenter provider from that module into a members injector, and inject
 * hands each activity to that injector. The presenter is created lazily on the first request.
 * After that it is shared by every activity injected through the same component instance.
 */
package com.midelia.zhwy.modules.videomonitor.ez.dagger;

import com.midelia.zhwy.modules.videomonitor.ez.CameraConfigWifiActivity;
import com.midelia.zhwy.modules.videomonitor.ez.CameraConfigWifiActivity_MembersInjector;
import com.midelia.zhwy.modules.videomonitor.ez.presenter.ICameraConfigWifiPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerCameraConfigComponent implements CameraConfigComponent {
  private Provider<ICameraConfigWifiPresenter> provideICameraSettingsPresenterProvider;

  private MembersInjector<CameraConfigWifiActivity> cameraConfigWifiActivityMembersInjector;

  private DaggerCameraConfigComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // ScopedProvider keeps the first presenter returned by the module's factory and returns that
    // same object on later calls, which gives ActivityScope its meaning here.
    this.provideICameraSettingsPresenterProvider =
        ScopedProvider.create(
            CameraConfigWifiModule_ProvideICameraSettingsPresenterFactory.create(
                builder.cameraConfigWifiModule));

    // The supertype injector is a no-op, so the presenter provider is the only thing this
    // activity's injection draws on.
    this.cameraConfigWifiActivityMembersInjector =
        CameraConfigWifiActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideICameraSettingsPresenterProvider);
  }

  @Override
  public void inject(CameraConfigWifiActivity cameraConfigWifiActivity) {
    cameraConfigWifiActivityMembersInjector.injectMembers(cameraConfigWifiActivity);
  }

  public static final class Builder {
    private CameraConfigWifiModule cameraConfigWifiModule;

    private Builder() {}

    public CameraConfigComponent build() {
      // Fails at build time when the module setter was never called, since the view and presenter
      // come only from that module.
      if (cameraConfigWifiModule == null) {
        throw new IllegalStateException("cameraConfigWifiModule must be set");
      }
      return new DaggerCameraConfigComponent(this);
    }

    public Builder cameraConfigWifiModule(CameraConfigWifiModule cameraConfigWifiModule) {
      if (cameraConfigWifiModule == null) {
        throw new NullPointerException("cameraConfigWifiModule");
      }
      this.cameraConfigWifiModule = cameraConfigWifiModule;
      return this;
    }
  }
}
