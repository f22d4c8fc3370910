/*
 * Adapts MorningCallIndexModule's presenter method to a Factory. Each get() calls the module
 * again, so nothing is cached here.
 */
package com.midelia.zhwy.modules.morningcall.dagger;

import com.midelia.zhwy.modules.morningcall.presenter.IMorningCallIndexPresenter;

import dagger.internal.Factory;

public final class MorningCallIndexModule_ProvideIMorningCallIndexPresenterFactory implements Factory<IMorningCallIndexPresenter> {
  private final MorningCallIndexModule module;

  public MorningCallIndexModule_ProvideIMorningCallIndexPresenterFactory(MorningCallIndexModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IMorningCallIndexPresenter get() {
    IMorningCallIndexPresenter provided = module.provideIMorningCallIndexPresenter();
    // A null result from the module becomes an immediate NullPointerException instead of a null
    // presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IMorningCallIndexPresenter> create(MorningCallIndexModule module) {
    return new MorningCallIndexModule_ProvideIMorningCallIndexPresenterFactory(module);
  }
}
