/*
 * Fills the injectable fields of a GetRegisterVeriyActivity. The BaseGetVerityCodeActivity
 * injector handles inherited fields first, and then registerPresenter is set from its provider.
 */
package com.midelia.zhwy.modules.login.finger;

import com.midelia.zhwy.modules.login.IHandleVerityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetRegisterVeriyActivity_MembersInjector
    implements MembersInjector<GetRegisterVeriyActivity> {
  /**
   * Handles the fields declared on BaseGetVerityCodeActivity and above.
   */
  private final MembersInjector<BaseGetVerityCodeActivity> supertypeInjector;
  private final Provider<IHandleVerityPresenter> registerPresenterProvider;

  public GetRegisterVeriyActivity_MembersInjector(
      MembersInjector<BaseGetVerityCodeActivity> supertypeInjector,
      Provider<IHandleVerityPresenter> registerPresenterProvider) {
    // These null checks are active only with Java assertions enabled; a null otherwise shows up
    // later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert registerPresenterProvider != null;
    this.registerPresenterProvider = registerPresenterProvider;
  }

  @Override
  public void injectMembers(GetRegisterVeriyActivity instance) {
    // A null instance is rejected with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are injected first, and the provider is asked again on each injection.
    supertypeInjector.injectMembers(instance);
    instance.registerPresenter = registerPresenterProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<GetRegisterVeriyActivity> create(
      MembersInjector<BaseGetVerityCodeActivity> supertypeInjector,
      Provider<IHandleVerityPresenter> registerPresenterProvider) {
    return new GetRegisterVeriyActivity_MembersInjector(supertypeInjector, registerPresenterProvider);
  }
}
