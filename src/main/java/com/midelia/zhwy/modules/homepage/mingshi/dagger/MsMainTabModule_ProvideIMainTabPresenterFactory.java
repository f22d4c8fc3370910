/*
 * Dagger factory that returns the tab presenter from MsMainTabModule.provideIMainTabPresenter;
 * each get() asks the module again.
 */
package com.midelia.zhwy.modules.homepage.mingshi.dagger;

import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;

import dagger.internal.Factory;

public final class MsMainTabModule_ProvideIMainTabPresenterFactory implements Factory<BaseMainTabPresenter> {
  private final MsMainTabModule module;

  public MsMainTabModule_ProvideIMainTabPresenterFactory(MsMainTabModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseMainTabPresenter get() {
    // This factory keeps no instance, so the module's method runs once for each get().
    BaseMainTabPresenter provided = module.provideIMainTabPresenter();
    // A null presenter fails here with a NullPointerException rather than reaching the injected
    // field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BaseMainTabPresenter> create(MsMainTabModule module) {
    return new MsMainTabModule_ProvideIMainTabPresenterFactory(module);
  }
}
