/*
 * Supplies ISettingPresenter by calling SettingModule.provideISettingPresenter on every get.
 * DaggerSettingComponent wraps this factory in a ScopedProvider, so within one component the
 * module method is reached only once.
 */
package com.midelia.zhwy.modules.setting.finger.dagger;

import com.midelia.zhwy.modules.login.finger.presenter.ISettingPresenter;

import dagger.internal.Factory;

public final class SettingModule_ProvideISettingPresenterFactory implements Factory<ISettingPresenter> {
  private final SettingModule module;

  public SettingModule_ProvideISettingPresenterFactory(SettingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ISettingPresenter get() {
    ISettingPresenter provided = module.provideISettingPresenter();
    // A null result is turned into an exception instead of being stored in the injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ISettingPresenter> create(SettingModule module) {
    return new SettingModule_ProvideISettingPresenterFactory(module);
  }
}
