/*
 * Factory that returns the view held by a GsSettingModule; each get calls provideContract and
 * throws NullPointerException when the module holds a null view.
 */
package com.midelia.zhwy.modules.setting.gs.dagger;

import com.midelia.zhwy.modules.setting.gs.contract.GsSettingContract;

import dagger.internal.Factory;

public final class GsSettingModule_ProvideContractFactory implements Factory<GsSettingContract.BaseView> {
  private final GsSettingModule module;

  public GsSettingModule_ProvideContractFactory(GsSettingModule module) {
    // The assert only runs when assertions are enabled; otherwise a null module fails on the first
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public GsSettingContract.BaseView get() {
    GsSettingContract.BaseView provided = module.provideContract();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GsSettingContract.BaseView> create(GsSettingModule module) {
    return new GsSettingModule_ProvideContractFactory(module);
  }
}
