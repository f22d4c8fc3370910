/*
 * Fills the injectable fields of a ForgetPwResetPwActivity. The BaseSetPasswordActivity injector
 * handles inherited fields first, and then setPasswordPresenter is set from its provider.
 */
package com.midelia.zhwy.modules.login.finger;

import com.midelia.zhwy.modules.login.finger.presenter.ISetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPwResetPwActivity_MembersInjector
    implements MembersInjector<ForgetPwResetPwActivity> {
  /**
   * Handles the fields declared on BaseSetPasswordActivity and above.
   */
  private final MembersInjector<BaseSetPasswordActivity> supertypeInjector;
  private final Provider<ISetPasswordPresenter> setPasswordPresenterProvider;

  public ForgetPwResetPwActivity_MembersInjector(
      MembersInjector<BaseSetPasswordActivity> supertypeInjector,
      Provider<ISetPasswordPresenter> setPasswordPresenterProvider) {
    // The null checks run only with Java assertions enabled, so a null here may surface later as a
    // NullPointerException during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert setPasswordPresenterProvider != null;
    this.setPasswordPresenterProvider = setPasswordPresenterProvider;
  }

  @Override
  public void injectMembers(ForgetPwResetPwActivity instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before the subclass field; each injection asks the provider
    // again.
    supertypeInjector.injectMembers(instance);
    instance.setPasswordPresenter = setPasswordPresenterProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ForgetPwResetPwActivity> create(
      MembersInjector<BaseSetPasswordActivity> supertypeInjector,
      Provider<ISetPasswordPresenter> setPasswordPresenterProvider) {
    return new ForgetPwResetPwActivity_MembersInjector(supertypeInjector, setPasswordPresenterProvider);
  }
}
