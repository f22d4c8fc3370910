/*
 * Supplies ISetPasswordPresenter instances from RegisterModule.provideISetPasswordPresenter. Every
 * get() calls the module again and rejects a null result with a NullPointerException; create is
 * the static way to build it.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.finger.presenter.ISetPasswordPresenter;

import dagger.internal.Factory;

public final class RegisterModule_ProvideISetPasswordPresenterFactory implements Factory<ISetPasswordPresenter> {
  private final RegisterModule module;

  public RegisterModule_ProvideISetPasswordPresenterFactory(RegisterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ISetPasswordPresenter get() {
    // No caching happens here, so two get() calls give whatever the module returns each time.
    ISetPasswordPresenter provided = module.provideISetPasswordPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ISetPasswordPresenter> create(RegisterModule module) {
    return new RegisterModule_ProvideISetPasswordPresenterFactory(module);
  }
}
