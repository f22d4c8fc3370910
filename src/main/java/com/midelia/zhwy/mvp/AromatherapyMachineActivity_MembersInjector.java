/*
 * Fills AromatherapyMachineActivity's mPresenter for Dagger. injectMembers first passes the
 * activity to the supertype injector, then sets mPresenter from the provider. That injector is
 * typed as accepting any supertype of the activity.
 */
package com.midelia.zhwy.mvp;

import com.midelia.zhwy.mvp.presenter.IAromatherapyMachinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AromatherapyMachineActivity_MembersInjector implements MembersInjector<AromatherapyMachineActivity> {
  private final MembersInjector<? super AromatherapyMachineActivity> supertypeInjector;
  private final Provider<IAromatherapyMachinePresenter> mPresenterProvider;

  public AromatherapyMachineActivity_MembersInjector(
      MembersInjector<? super AromatherapyMachineActivity> supertypeInjector,
      Provider<IAromatherapyMachinePresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AromatherapyMachineActivity instance) {
    // A null activity stops injection before anything is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes first, so inherited fields are set before this class's own.
    supertypeInjector.injectMembers(instance);
    // The presenter comes from the provider at each injection; a scoped provider returns the same
    // object every time.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<AromatherapyMachineActivity> create(
      MembersInjector<? super AromatherapyMachineActivity> supertypeInjector,
      Provider<IAromatherapyMachinePresenter> mPresenterProvider) {
    return new AromatherapyMachineActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
