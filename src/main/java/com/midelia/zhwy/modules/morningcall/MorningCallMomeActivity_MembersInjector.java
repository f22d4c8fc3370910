/*
 * Fills the injected presenter field of MorningCallMomeActivity. The supertype injector runs
 * first, so base-class fields are set before this class's field. The presenter then comes from the
 * provider, which is asked once per injectMembers call.
 */
package com.midelia.zhwy.modules.morningcall;

import com.midelia.zhwy.modules.morningcall.presenter.IMorningCallMomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MorningCallMomeActivity_MembersInjector implements MembersInjector<MorningCallMomeActivity> {
  private final MembersInjector<? super MorningCallMomeActivity> supertypeInjector;
  private final Provider<IMorningCallMomePresenter> mPresenterProvider;

  public MorningCallMomeActivity_MembersInjector(
      MembersInjector<? super MorningCallMomeActivity> supertypeInjector,
      Provider<IMorningCallMomePresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MorningCallMomeActivity instance) {
    // A null instance is rejected explicitly before any injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields first; then this class's own field is filled from a fresh provider call.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MorningCallMomeActivity> create(
      MembersInjector<? super MorningCallMomeActivity> supertypeInjector,
      Provider<IMorningCallMomePresenter> mPresenterProvider) {
    return new MorningCallMomeActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
