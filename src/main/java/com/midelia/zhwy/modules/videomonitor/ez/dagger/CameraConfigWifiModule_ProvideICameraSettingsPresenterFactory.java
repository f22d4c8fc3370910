/*
 * Supplies an ICameraConfigWifiPresenter by calling the module's provideICameraSettingsPresenter
 * each time get runs. No instance is kept here, so reuse depends on the wrapping provider.
 */
package com.midelia.zhwy.modules.videomonitor.ez.dagger;

import com.midelia.zhwy.modules.videomonitor.ez.presenter.ICameraConfigWifiPresenter;

import dagger.internal.Factory;

public final class CameraConfigWifiModule_ProvideICameraSettingsPresenterFactory implements Factory<ICameraConfigWifiPresenter> {
  private final CameraConfigWifiModule module;

  public CameraConfigWifiModule_ProvideICameraSettingsPresenterFactory(CameraConfigWifiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ICameraConfigWifiPresenter get() {
    ICameraConfigWifiPresenter provided = module.provideICameraSettingsPresenter();
    // A null from the module is turned into an exception, so the activity field is never set to
    // null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ICameraConfigWifiPresenter> create(CameraConfigWifiModule module) {
    return new CameraConfigWifiModule_ProvideICameraSettingsPresenterFactory(module);
  }
}
