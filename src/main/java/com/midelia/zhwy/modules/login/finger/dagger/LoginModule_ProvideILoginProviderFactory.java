/*
 * Supplies ILoginProvider instances by asking LoginModule.provideILoginProvider on every get(). A
 * null result turns into a NullPointerException, and create builds the factory around a given
 * module.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.data.ILoginProvider;

import dagger.internal.Factory;

public final class LoginModule_ProvideILoginProviderFactory implements Factory<ILoginProvider> {
  private final LoginModule module;

  public LoginModule_ProvideILoginProviderFactory(LoginModule module) {
    // The assert only runs with assertions enabled; otherwise a null module is kept and fails at
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ILoginProvider get() {
    ILoginProvider provided = module.provideILoginProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ILoginProvider> create(LoginModule module) {
    return new LoginModule_ProvideILoginProviderFactory(module);
  }
}
