/*
 * Dagger factory that returns the tab presenter from GSWLTabModule.provideIMainTabPresenter; each
 * get() asks the module again.
 */
package com.midelia.zhwy.modules.homepage.gs.dagger;

import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;

import dagger.internal.Factory;

public final class GSWLTabModule_ProvideIMainTabPresenterFactory implements Factory<BaseMainTabPresenter> {
  private final GSWLTabModule module;

  public GSWLTabModule_ProvideIMainTabPresenterFactory(GSWLTabModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseMainTabPresenter get() {
    // No caching happens here, so any reuse of the presenter depends on how the calling component
    // wraps this factory.
    BaseMainTabPresenter provided = module.provideIMainTabPresenter();
    if (provided == null) {
      // A null from the module is turned into a NullPointerException right away, rather than being
      // injected.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BaseMainTabPresenter> create(GSWLTabModule module) {
    return new GSWLTabModule_ProvideIMainTabPresenterFactory(module);
  }
}
