/*
 * Dagger factory that hands out the voice-message presenter by calling the module's provide method
 * on every get, and refuses a null result.
 */
package com.midelia.zhwy.mvp.dagger;

import com.midelia.zhwy.mvp.presenter.IVoiceMessagePresenter;

import dagger.internal.Factory;

public final class VoiceMessageModule_ProvideICameraSettingsPresenterFactory implements Factory<IVoiceMessagePresenter> {
  private final VoiceMessageModule module;

  public VoiceMessageModule_ProvideICameraSettingsPresenterFactory(VoiceMessageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IVoiceMessagePresenter get() {
    // A null from the module becomes a NullPointerException here, so injection fails where the
    // value is provided.
    IVoiceMessagePresenter provided = module.provideICameraSettingsPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IVoiceMessagePresenter> create(VoiceMessageModule module) {
    return new VoiceMessageModule_ProvideICameraSettingsPresenterFactory(module);
  }
}
