package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.finger.presenter.ISetPasswordPresenter;

import dagger.internal.Factory;

public final class ForgetPwdModule_ProvideISetPasswordPresenterFactory implements Factory<ISetPasswordPresenter> {
  private final ForgetPwdModule module;

  public ForgetPwdModule_ProvideISetPasswordPresenterFactory(ForgetPwdModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ISetPasswordPresenter get() {
    ISetPasswordPresenter provided = module.provideISetPasswordPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ISetPasswordPresenter> create(ForgetPwdModule module) {
    return new ForgetPwdModule_ProvideISetPasswordPresenterFactory(module);
  }
}
