/*
 * Dagger factory that returns the verification-code contract from
 * LoginModule.provideIGetVerityContract; each get() asks the module again.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.finger.contract.IGetVerityCodeContract;

import dagger.internal.Factory;

public final class LoginModule_ProvideIGetVerityContractFactory implements Factory<IGetVerityCodeContract> {
  private final LoginModule module;

  public LoginModule_ProvideIGetVerityContractFactory(LoginModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IGetVerityCodeContract get() {
    // The module is called on every get(); this factory keeps nothing between calls.
    IGetVerityCodeContract provided = module.provideIGetVerityContract();
    if (provided == null) {
      // A null contract fails here with a NullPointerException rather than being injected.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IGetVerityCodeContract> create(LoginModule module) {
    return new LoginModule_ProvideIGetVerityContractFactory(module);
  }
}
