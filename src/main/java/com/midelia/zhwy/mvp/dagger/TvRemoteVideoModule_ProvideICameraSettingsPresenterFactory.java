/*
 * Supplies an ITvRemoteVideoPresenter by calling TvRemoteVideoModule's
 * provideICameraSettingsPresenter each time get runs. No instance is held, so each call reaches
 * the module again.
 */
package com.midelia.zhwy.mvp.dagger;

import com.midelia.zhwy.mvp.presenter.ITvRemoteVideoPresenter;

import dagger.internal.Factory;

public final class TvRemoteVideoModule_ProvideICameraSettingsPresenterFactory implements Factory<ITvRemoteVideoPresenter> {
  private final TvRemoteVideoModule module;

  public TvRemoteVideoModule_ProvideICameraSettingsPresenterFactory(TvRemoteVideoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ITvRemoteVideoPresenter get() {
    ITvRemoteVideoPresenter provided = module.provideICameraSettingsPresenter();
    // Null from the module is rejected here, before it reaches TvToTvRemoteVideoActivity's
    // mPresenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ITvRemoteVideoPresenter> create(TvRemoteVideoModule module) {
    return new TvRemoteVideoModule_ProvideICameraSettingsPresenterFactory(module);
  }
}
