/*
 * Wraps GsSettingModule.provideBasePresenter as a factory. Each get calls the module again, so a
 * new presenter is made each time unless a caching provider sits in front, as in
 * DaggerGsSettingComponent.
 */
package com.midelia.zhwy.modules.setting.gs.dagger;

import com.midelia.zhwy.modules.setting.gs.contract.GsSettingContract;

import dagger.internal.Factory;

public final class GsSettingModule_ProvideBasePresenterFactory implements Factory<GsSettingContract.BasePresenter> {
  private final GsSettingModule module;

  public GsSettingModule_ProvideBasePresenterFactory(GsSettingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GsSettingContract.BasePresenter get() {
    GsSettingContract.BasePresenter provided = module.provideBasePresenter();
    // A null presenter becomes an immediate NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GsSettingContract.BasePresenter> create(GsSettingModule module) {
    return new GsSettingModule_ProvideBasePresenterFactory(module);
  }
}
