/*
 * Builds the smart-home presenter by calling the module on each get, and refuses a null result.
 */
package com.midelia.zhwy.modules.clife.dagger;

import com.midelia.zhwy.modules.clife.presenter.ICLifeHomePresenter;

import dagger.internal.Factory;

public final class CLifeHomeModule_ProvideICLifeHomePresenterFactory implements Factory<ICLifeHomePresenter> {
  private final CLifeHomeModule module;

  public CLifeHomeModule_ProvideICLifeHomePresenterFactory(CLifeHomeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ICLifeHomePresenter get() {
    // Nothing is cached here: each get makes a new presenter, and DaggerCLifeHomeComponent wraps
    // this factory in a ScopedProvider to keep just one.
    ICLifeHomePresenter provided = module.provideICLifeHomePresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ICLifeHomePresenter> create(CLifeHomeModule module) {
    return new CLifeHomeModule_ProvideICLifeHomePresenterFactory(module);
  }
}
