/*
 * Dagger factory that produces the change-phone presenter by calling
 * ChangePhoneModule.provideIChangePhonePresenter on each get and refusing a null result.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import dagger.internal.Factory;

public final class ChangePhoneModule_ProvideIChangePhonePresenterFactory implements Factory<RegisterSetPwComponent.IChangePhonePresenter> {
  private final ChangePhoneModule module;

  public ChangePhoneModule_ProvideIChangePhonePresenterFactory(ChangePhoneModule module) {  
    // Checked only when JVM assertions are enabled; otherwise a null module fails later, when get
    // dereferences it.
    assert module != null;
    this.module = module;
  }

  @Override
  public RegisterSetPwComponent.IChangePhonePresenter get() {  
    RegisterSetPwComponent.IChangePhonePresenter provided = module.provideIChangePhonePresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used by DaggerChangePhoneComponent.initialize.
   */
  public static Factory<RegisterSetPwComponent.IChangePhonePresenter> create(ChangePhoneModule module) {  
    return new ChangePhoneModule_ProvideIChangePhonePresenterFactory(module);
  }
}
