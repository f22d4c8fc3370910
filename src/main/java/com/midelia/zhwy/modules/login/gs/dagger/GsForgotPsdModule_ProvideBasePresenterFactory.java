/*
 * Calls the module's provideBasePresenter on each get, without caching, and turns a null result
 * into a NullPointerException. The static create wraps a module.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.modules.login.gs.contract.GsForgotPsdContract;

import dagger.internal.Factory;

public final class GsForgotPsdModule_ProvideBasePresenterFactory implements Factory<GsForgotPsdContract.BasePresenter> {  
  private final GsForgotPsdModule module;

  public GsForgotPsdModule_ProvideBasePresenterFactory(GsForgotPsdModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public GsForgotPsdContract.BasePresenter get() {  
    GsForgotPsdContract.BasePresenter provided = module.provideBasePresenter();
    // Stops a null presenter from being injected silently.
    if (provided == null) {  
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GsForgotPsdContract.BasePresenter> create(GsForgotPsdModule module) {  
    return new GsForgotPsdModule_ProvideBasePresenterFactory(module);
  }
}
