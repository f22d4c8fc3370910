/*
 * Fills the injected presenter field of VoiceControlFloatingWindowActivity. Its supertype injector
 * is typed on BaseActivity, so it covers that base class's fields. It runs before the presenter is
 * taken from the provider, once per injectMembers call.
 */
package com.midelia.zhwy.modules.other;

import com.midelia.zhwy.modules.common.mvp.BaseActivity;
import com.midelia.zhwy.mvp.presenter.IVoiceControlFloatingWindowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceControlFloatingWindowActivity_MembersInjector implements MembersInjector<VoiceControlFloatingWindowActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<IVoiceControlFloatingWindowPresenter> mPresenterProvider;

  public VoiceControlFloatingWindowActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<IVoiceControlFloatingWindowPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(VoiceControlFloatingWindowActivity instance) {
    // A null instance is rejected explicitly before any injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseActivity fields are filled first; the component passes a no-op here.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, which in this component builds a new presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<VoiceControlFloatingWindowActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<IVoiceControlFloatingWindowPresenter> mPresenterProvider) {
    return new VoiceControlFloatingWindowActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
