/*
 * Supplies ILoginPresenter instances to the dependency graph by calling
 * LoginModule.provideILoginPresenter on each get(). A null result becomes a NullPointerException
 * instead of being passed on, and create is the static entry point that wraps a module.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.ILoginPresenter;

import dagger.internal.Factory;

public final class LoginModule_ProvideILoginPresenterFactory implements Factory<ILoginPresenter> {
  private final LoginModule module;

  public LoginModule_ProvideILoginPresenterFactory(LoginModule module) {
    // The assert only checks when assertions are enabled; otherwise a null module is stored and
    // fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ILoginPresenter get() {
    ILoginPresenter provided = module.provideILoginPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ILoginPresenter> create(LoginModule module) {
    return new LoginModule_ProvideILoginPresenterFactory(module);
  }
}
