/*
 * Fills the injected presenter field of MorningCallIndexActivity. The supertype injector runs
 * first, so base-class fields are set before this class's field. The presenter then comes from the
 * provider, which is asked once per injectMembers call.
 */
package com.midelia.zhwy.modules.morningcall;

import com.midelia.zhwy.modules.morningcall.presenter.IMorningCallIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MorningCallIndexActivity_MembersInjector implements MembersInjector<MorningCallIndexActivity> {
  private final MembersInjector<? super MorningCallIndexActivity> supertypeInjector;
  private final Provider<IMorningCallIndexPresenter> mPresenterProvider;

  public MorningCallIndexActivity_MembersInjector(
      MembersInjector<? super MorningCallIndexActivity> supertypeInjector,
      Provider<IMorningCallIndexPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MorningCallIndexActivity instance) {
    // A null instance is rejected explicitly before any injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields first; then this class's own field is filled from a fresh provider call.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MorningCallIndexActivity> create(
      MembersInjector<? super MorningCallIndexActivity> supertypeInjector,
      Provider<IMorningCallIndexPresenter> mPresenterProvider) {
    return new MorningCallIndexActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
