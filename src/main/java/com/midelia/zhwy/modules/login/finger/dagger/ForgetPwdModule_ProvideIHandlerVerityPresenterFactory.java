package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.IHandleVerityPresenter;

import dagger.internal.Factory;

public final class ForgetPwdModule_ProvideIHandlerVerityPresenterFactory implements Factory<IHandleVerityPresenter> {
  private final ForgetPwdModule module;

  public ForgetPwdModule_ProvideIHandlerVerityPresenterFactory(ForgetPwdModule module) {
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

  public static Factory<IHandleVerityPresenter> create(ForgetPwdModule module) {
    return new ForgetPwdModule_ProvideIHandlerVerityPresenterFactory(module);
  }
}
