/*
 * Dagger factory that returns the tab presenter from
 * ShunKangDaMainTabModule.provideIMainTabPresenter, calling the module on each get().
 */
package com.midelia.zhwy.modules.homepage.skd.dagger;

import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;

import dagger.internal.Factory;

public final class ShunKangDaMainTabModule_ProvideIMainTabPresenterFactory implements Factory<BaseMainTabPresenter> {
  private final ShunKangDaMainTabModule module;

  public ShunKangDaMainTabModule_ProvideIMainTabPresenterFactory(ShunKangDaMainTabModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseMainTabPresenter get() {
    // Each call reaches the module, so a single shared presenter needs a scoping provider around
    // this factory.
    BaseMainTabPresenter provided = module.provideIMainTabPresenter();
    if (provided == null) {
      // The provide method must not return null; a null is refused with a NullPointerException.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BaseMainTabPresenter> create(ShunKangDaMainTabModule module) {
    return new ShunKangDaMainTabModule_ProvideIMainTabPresenterFactory(module);
  }
}
