/*
 * Dagger factory that returns the tab presenter from MainTabModule.provideIMainTabPresenter. Each
 * get() asks the module again, and a null result is refused.
 */
package com.midelia.zhwy.modules.homepage.finger.dagger;

import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;

import dagger.internal.Factory;

public final class MainTabModule_ProvideIMainTabPresenterFactory implements Factory<BaseMainTabPresenter> {
  private final MainTabModule module;

  public MainTabModule_ProvideIMainTabPresenterFactory(MainTabModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseMainTabPresenter get() {
    // The module is called on every get(); DaggerMainTabComponent wraps this factory in a
    // ScopedProvider, so there it runs once.
    BaseMainTabPresenter provided = module.provideIMainTabPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static form of the constructor; the non-null check on the module runs only when assertions are
   * enabled.
   */
  public static Factory<BaseMainTabPresenter> create(MainTabModule module) {
    return new MainTabModule_ProvideIMainTabPresenterFactory(module);
  }
}
