package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.finger.presenter.IChangePasswordPresenter;

import dagger.internal.Factory;

public final class ChangePasswordModule_ProvideIChangePasswordPresenterFactory implements Factory<IChangePasswordPresenter> {
  private final ChangePasswordModule module;

  public ChangePasswordModule_ProvideIChangePasswordPresenterFactory(ChangePasswordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IChangePasswordPresenter get() {
    IChangePasswordPresenter provided = module.provideIChangePasswordPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IChangePasswordPresenter> create(ChangePasswordModule module) {
    return new ChangePasswordModule_ProvideIChangePasswordPresenterFactory(module);
  }
}
