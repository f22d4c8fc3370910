/*
 * Adapts AddMorningCallModule's presenter method to a Factory. Each get() calls the module again,
 * so nothing is cached here.
 */
package com.midelia.zhwy.modules.morningcall.dagger;

import com.midelia.zhwy.modules.morningcall.presenter.IAddMorningCallPresenter;

import dagger.internal.Factory;

public final class AddMorningCallModule_ProvideIAddMorningCallPresenterFactory implements Factory<IAddMorningCallPresenter> {
  private final AddMorningCallModule module;

  public AddMorningCallModule_ProvideIAddMorningCallPresenterFactory(AddMorningCallModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IAddMorningCallPresenter get() {
    IAddMorningCallPresenter provided = module.provideIAddMorningCallPresenter();
    // A null result from the module becomes an immediate NullPointerException instead of a null
    // presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IAddMorningCallPresenter> create(AddMorningCallModule module) {
    return new AddMorningCallModule_ProvideIAddMorningCallPresenterFactory(module);
  }
}
