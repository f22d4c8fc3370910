/*
 * Supplies IHandleVerityPresenter instances from RegisterModule.provideIHandlerVerityPresenter.
 * Each get() asks the module again, so sharing one instance is left to whatever provider wraps
 * this factory, and a null result becomes a NullPointerException.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.IHandleVerityPresenter;

import dagger.internal.Factory;

public final class RegisterModule_ProvideIHandlerVerityPresenterFactory implements Factory<IHandleVerityPresenter> {
  private final RegisterModule module;

  public RegisterModule_ProvideIHandlerVerityPresenterFactory(RegisterModule module) {
    // The assert only runs with assertions enabled; otherwise a null module is stored and fails at
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IHandleVerityPresenter get() {
    IHandleVerityPresenter provided = module.provideIHandlerVerityPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IHandleVerityPresenter> create(RegisterModule module) {
    return new RegisterModule_ProvideIHandlerVerityPresenterFactory(module);
  }
}
