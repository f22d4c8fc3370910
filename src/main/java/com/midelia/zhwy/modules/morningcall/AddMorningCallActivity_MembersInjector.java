/*
 * Fills the injected presenter field of AddMorningCallActivity. The supertype injector runs first,
 * so base-class fields are set before this class's field. The presenter then comes from the
 * provider, which is asked once per injectMembers call.
 */
package com.midelia.zhwy.modules.morningcall;

import com.midelia.zhwy.modules.morningcall.presenter.IAddMorningCallPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddMorningCallActivity_MembersInjector implements MembersInjector<AddMorningCallActivity> {
  private final MembersInjector<? super AddMorningCallActivity> supertypeInjector;
  private final Provider<IAddMorningCallPresenter> mPresenterProvider;

  public AddMorningCallActivity_MembersInjector(
      MembersInjector<? super AddMorningCallActivity> supertypeInjector,
      Provider<IAddMorningCallPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AddMorningCallActivity instance) {
    // A null instance is rejected explicitly before any injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields first; then this class's field is filled from a fresh provider call.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<AddMorningCallActivity> create(
      MembersInjector<? super AddMorningCallActivity> supertypeInjector,
      Provider<IAddMorningCallPresenter> mPresenterProvider) {
    return new AddMorningCallActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
