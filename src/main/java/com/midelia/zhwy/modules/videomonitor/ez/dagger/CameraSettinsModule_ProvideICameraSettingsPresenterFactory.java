/*
 * Supplies an ICameraSettingsPresenter by calling
 * CameraSettinsModule.provideICameraSettingsPresenter on every get. Nothing is cached, so one
 * presenter per component needs a scoped wrapper.
 */
package com.midelia.zhwy.modules.videomonitor.ez.dagger;

import com.midelia.zhwy.modules.videomonitor.ez.presenter.ICameraSettingsPresenter;

import dagger.internal.Factory;

public final class CameraSettinsModule_ProvideICameraSettingsPresenterFactory implements Factory<ICameraSettingsPresenter> {
  private final CameraSettinsModule module;

  public CameraSettinsModule_ProvideICameraSettingsPresenterFactory(CameraSettinsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ICameraSettingsPresenter get() {
    ICameraSettingsPresenter provided = module.provideICameraSettingsPresenter();
    // Null from the module is rejected at once, before it can reach the injected mPresenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ICameraSettingsPresenter> create(CameraSettinsModule module) {
    return new CameraSettinsModule_ProvideICameraSettingsPresenterFactory(module);
  }
}
