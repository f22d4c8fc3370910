/*
 * Fills VoiceMessageActivity's mPresenter for Dagger. injectMembers first calls the stored
 * supertypeInjector, then sets an IVoiceMessagePresenter from mPresenterProvider. create builds
 * the injector from the two parts.
 */
package com.midelia.zhwy.mvp;

import com.midelia.zhwy.mvp.presenter.IVoiceMessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceMessageActivity_MembersInjector implements MembersInjector<VoiceMessageActivity> {
  private final MembersInjector<VoiceMessageActivity> supertypeInjector;
  private final Provider<IVoiceMessagePresenter> mPresenterProvider;

  public VoiceMessageActivity_MembersInjector(
      MembersInjector<VoiceMessageActivity> supertypeInjector,
      Provider<IVoiceMessagePresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(VoiceMessageActivity instance) {
    // Null input fails fast, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The stored injector runs first, then this class's field is written.
    supertypeInjector.injectMembers(instance);
    // A new get per injection; sharing depends on the provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<VoiceMessageActivity> create(
      MembersInjector<VoiceMessageActivity> supertypeInjector,
      Provider<IVoiceMessagePresenter> mPresenterProvider) {
    return new VoiceMessageActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
