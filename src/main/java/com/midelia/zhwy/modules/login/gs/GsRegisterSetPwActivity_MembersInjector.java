/*
 * Fills the injectable members of GsRegisterSetPwActivity. The ToolbarActivity injector runs first
 * for the inherited fields, then setPasswordPresenter gets the value from its provider. The static
 * create builds the same injector as the constructor.
 */
package com.midelia.zhwy.modules.login.gs;

import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.login.finger.presenter.ISetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GsRegisterSetPwActivity_MembersInjector implements MembersInjector<GsRegisterSetPwActivity> {
  private final MembersInjector<ToolbarActivity> supertypeInjector;
  private final Provider<ISetPasswordPresenter> setPasswordPresenterProvider;

  public GsRegisterSetPwActivity_MembersInjector(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<ISetPasswordPresenter> setPasswordPresenterProvider) {
    // These checks run only with assertions enabled; without them a null injector or provider is
    // stored and the failure surfaces in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert setPasswordPresenterProvider != null;
    this.setPasswordPresenterProvider = setPasswordPresenterProvider;
  }

  @Override
  public void injectMembers(GsRegisterSetPwActivity instance) {
    // A null instance is rejected up front instead of failing inside the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.setPasswordPresenter = setPasswordPresenterProvider.get();
  }

  public static MembersInjector<GsRegisterSetPwActivity> create(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<ISetPasswordPresenter> setPasswordPresenterProvider) {
    return new GsRegisterSetPwActivity_MembersInjector(supertypeInjector, setPasswordPresenterProvider);
  }
}
