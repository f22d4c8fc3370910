/*
 * Returns the module's stored view on each get and rejects null. A module created with a null view
 * fails here on first use.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.modules.login.gs.contract.GsChangePsdContract;

import dagger.internal.Factory;

public final class GsChangePasswordModule_ProvideBaseViewFactory implements Factory<GsChangePsdContract.BaseView> {  
  private final GsChangePasswordModule module;

  public GsChangePasswordModule_ProvideBaseViewFactory(GsChangePasswordModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public GsChangePsdContract.BaseView get() {  
    GsChangePsdContract.BaseView provided = module.provideBaseView();
    // Null means getInstant received no view.
    if (provided == null) {  
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GsChangePsdContract.BaseView> create(GsChangePasswordModule module) {  
    return new GsChangePasswordModule_ProvideBaseViewFactory(module);
  }
}
