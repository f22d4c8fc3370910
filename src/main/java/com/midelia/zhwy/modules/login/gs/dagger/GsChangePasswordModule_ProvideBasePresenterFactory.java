/*
 * Produces change-password presenters by calling the module's provideBasePresenter on each get,
 * with no caching of its own, and rejects a null result. The static create builds it from a
 * module.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.modules.login.gs.contract.GsChangePsdContract;

import dagger.internal.Factory;

public final class GsChangePasswordModule_ProvideBasePresenterFactory implements Factory<GsChangePsdContract.BasePresenter> {  
  private final GsChangePasswordModule module;

  public GsChangePasswordModule_ProvideBasePresenterFactory(GsChangePasswordModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public GsChangePsdContract.BasePresenter get() {  
    GsChangePsdContract.BasePresenter provided = module.provideBasePresenter();
    // A null from the module surfaces here as a NullPointerException instead of reaching the
    // injected field.
    if (provided == null) {  
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GsChangePsdContract.BasePresenter> create(GsChangePasswordModule module) {  
    return new GsChangePasswordModule_ProvideBasePresenterFactory(module);
  }
}
