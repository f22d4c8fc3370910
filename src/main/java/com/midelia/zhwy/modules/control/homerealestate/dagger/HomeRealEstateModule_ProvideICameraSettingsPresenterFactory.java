/*
 * Adapts the module's provideICameraSettingsPresenter method into a Factory of
 * IHomeRealEstatePersenter for the injection graph.
 */
package com.midelia.zhwy.modules.control.homerealestate.dagger;

import com.midelia.zhwy.modules.control.homerealestate.presenter.IHomeRealEstatePersenter;

import dagger.internal.Factory;

public final class HomeRealEstateModule_ProvideICameraSettingsPresenterFactory implements Factory<IHomeRealEstatePersenter> {
  private final HomeRealEstateModule module;

  public HomeRealEstateModule_ProvideICameraSettingsPresenterFactory(HomeRealEstateModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IHomeRealEstatePersenter get() {
    // The module method runs on every get, with no caching here, and a null result is rejected
    // with a NullPointerException.
    IHomeRealEstatePersenter provided = module.provideICameraSettingsPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IHomeRealEstatePersenter> create(HomeRealEstateModule module) {
    return new HomeRealEstateModule_ProvideICameraSettingsPresenterFactory(module);
  }
}
