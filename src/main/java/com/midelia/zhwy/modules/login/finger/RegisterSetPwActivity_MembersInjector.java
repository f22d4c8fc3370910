/*
 * Dagger member injector for RegisterSetPwActivity. injectMembers delegates to the
 * BaseSetPasswordActivity injector first. It then sets setPasswordPresenter from the provider. The
 * static create method only wraps the two collaborators in a new injector.
 */
package com.midelia.zhwy.modules.login.finger;

import com.midelia.zhwy.modules.login.finger.presenter.ISetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterSetPwActivity_MembersInjector implements MembersInjector<RegisterSetPwActivity> {
  private final MembersInjector<BaseSetPasswordActivity> supertypeInjector;
  private final Provider<ISetPasswordPresenter> setPasswordPresenterProvider;

  public RegisterSetPwActivity_MembersInjector(
      MembersInjector<BaseSetPasswordActivity> supertypeInjector,
      Provider<ISetPasswordPresenter> setPasswordPresenterProvider) {
    // The null checks are asserts, so they run only when JVM assertions are enabled; otherwise a
    // null argument would only fail later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert setPasswordPresenterProvider != null;
    this.setPasswordPresenterProvider = setPasswordPresenterProvider;
  }

  @Override
  public void injectMembers(RegisterSetPwActivity instance) {
    // A null instance is rejected with an explicit NullPointerException before either injector
    // runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's members are injected first, so the presenter field is set last, after
    // BaseSetPasswordActivity's own fields are filled.
    supertypeInjector.injectMembers(instance);
    instance.setPasswordPresenter = setPasswordPresenterProvider.get();
  }

  /**
   * The factory takes the same two collaborators as the constructor; only the constructor is
   * called.
   */
  public static MembersInjector<RegisterSetPwActivity> create(
      MembersInjector<BaseSetPasswordActivity> supertypeInjector,
      Provider<ISetPasswordPresenter> setPasswordPresenterProvider) {  
      return new RegisterSetPwActivity_MembersInjector(supertypeInjector, setPasswordPresenterProvider);
  }
}
