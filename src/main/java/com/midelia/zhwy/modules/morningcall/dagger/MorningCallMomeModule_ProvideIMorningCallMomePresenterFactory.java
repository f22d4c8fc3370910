/*
 * Adapts MorningCallMomeModule's presenter method to a Factory. Each get() calls the module again,
 * so nothing is cached here.
 */
package com.midelia.zhwy.modules.morningcall.dagger;

import com.midelia.zhwy.modules.morningcall.presenter.IMorningCallMomePresenter;

import dagger.internal.Factory;

public final class MorningCallMomeModule_ProvideIMorningCallMomePresenterFactory implements Factory<IMorningCallMomePresenter> {
  private final MorningCallMomeModule module;

  public MorningCallMomeModule_ProvideIMorningCallMomePresenterFactory(MorningCallMomeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IMorningCallMomePresenter get() {
    IMorningCallMomePresenter provided = module.provideIMorningCallMomePresenter();
    // A null result from the module becomes an immediate NullPointerException instead of a null
    // presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IMorningCallMomePresenter> create(MorningCallMomeModule module) {
    return new MorningCallMomeModule_ProvideIMorningCallMomePresenterFactory(module);
  }
}
