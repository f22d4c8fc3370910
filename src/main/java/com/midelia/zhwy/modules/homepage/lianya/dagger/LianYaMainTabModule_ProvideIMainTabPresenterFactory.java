/*
 * Dagger factory that returns the tab presenter from LianYaMainTabModule.provideIMainTabPresenter,
 * calling the module on each get().
 */
package com.midelia.zhwy.modules.homepage.lianya.dagger;

import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;

import dagger.internal.Factory;

public final class LianYaMainTabModule_ProvideIMainTabPresenterFactory implements Factory<BaseMainTabPresenter> {
  private final LianYaMainTabModule module;

  public LianYaMainTabModule_ProvideIMainTabPresenterFactory(LianYaMainTabModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseMainTabPresenter get() {
    // The module runs on each call; whether one presenter is shared depends on the provider that
    // wraps this factory.
    BaseMainTabPresenter provided = module.provideIMainTabPresenter();
    if (provided == null) {
      // The presenter must not be null; a null fails here with a NullPointerException naming the
      // rule.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BaseMainTabPresenter> create(LianYaMainTabModule module) {
    return new LianYaMainTabModule_ProvideIMainTabPresenterFactory(module);
  }
}
