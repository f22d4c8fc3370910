/*
 * Supplies an IAromatherapyMachinePresenter by calling
 * AromatherapyMachineModule.provideIAromatherapyMachinePresenter on each get. The factory keeps no
 * instance, so one shared presenter needs a scoped provider around it.
 */
package com.midelia.zhwy.mvp.dagger;

import com.midelia.zhwy.mvp.presenter.IAromatherapyMachinePresenter;

import dagger.internal.Factory;

public final class AromatherapyMachineModule_ProvideIAromatherapyMachinePresenterFactory implements Factory<IAromatherapyMachinePresenter> {
  private final AromatherapyMachineModule module;

  public AromatherapyMachineModule_ProvideIAromatherapyMachinePresenterFactory(AromatherapyMachineModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IAromatherapyMachinePresenter get() {
    IAromatherapyMachinePresenter provided = module.provideIAromatherapyMachinePresenter();
    // A null result becomes an exception, so injected activities never hold a null presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IAromatherapyMachinePresenter> create(AromatherapyMachineModule module) {
    return new AromatherapyMachineModule_ProvideIAromatherapyMachinePresenterFactory(module);
  }
}
