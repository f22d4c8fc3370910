/*
 * Fills the injectable fields of a GetLoginVerityActivity. The BaseGetVerityCodeActivity injector
 * handles inherited fields first, and then loginVerityPresenter is set from its provider.
 */
package com.midelia.zhwy.modules.login.finger;

import com.midelia.zhwy.modules.login.finger.presenter.GetLoginVerityPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetLoginVerityActivity_MembersInjector
    implements MembersInjector<GetLoginVerityActivity> {
  /**
   * Handles the fields declared on BaseGetVerityCodeActivity and above.
   */
  private final MembersInjector<BaseGetVerityCodeActivity> supertypeInjector;
  private final Provider<GetLoginVerityPresenterImpl> loginVerityPresenterProvider;

  public GetLoginVerityActivity_MembersInjector(
      MembersInjector<BaseGetVerityCodeActivity> supertypeInjector,
      Provider<GetLoginVerityPresenterImpl> loginVerityPresenterProvider) {
    // The asserts guard against null only when Java assertions are enabled; otherwise a null
    // provider fails at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loginVerityPresenterProvider != null;
    this.loginVerityPresenterProvider = loginVerityPresenterProvider;
  }

  @Override
  public void injectMembers(GetLoginVerityActivity instance) {
    // A null instance is rejected before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields come first, then the subclass field; every call asks the provider again.
    supertypeInjector.injectMembers(instance);
    instance.loginVerityPresenter = loginVerityPresenterProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<GetLoginVerityActivity> create(
      MembersInjector<BaseGetVerityCodeActivity> supertypeInjector,
      Provider<GetLoginVerityPresenterImpl> loginVerityPresenterProvider) {
    return new GetLoginVerityActivity_MembersInjector(supertypeInjector, loginVerityPresenterProvider);
  }
}
