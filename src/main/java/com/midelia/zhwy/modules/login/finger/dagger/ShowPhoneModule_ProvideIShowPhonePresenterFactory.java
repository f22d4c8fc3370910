/*
 * Supplies IShowPhonePresenter instances from ShowPhoneModule.provideIShowPhonePresenter. Each
 * get() asks the module afresh and throws a NullPointerException instead of handing out null;
 * create wraps a given module.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.finger.presenter.IShowPhonePresenter;

import dagger.internal.Factory;

public final class ShowPhoneModule_ProvideIShowPhonePresenterFactory implements Factory<IShowPhonePresenter> {
  private final ShowPhoneModule module;

  public ShowPhoneModule_ProvideIShowPhonePresenterFactory(ShowPhoneModule module) {
    // The assert only checks when assertions are enabled, so a null module can slip through and
    // fail at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IShowPhonePresenter get() {
    IShowPhonePresenter provided = module.provideIShowPhonePresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IShowPhonePresenter> create(ShowPhoneModule module) {
    return new ShowPhoneModule_ProvideIShowPhonePresenterFactory(module);
  }
}
