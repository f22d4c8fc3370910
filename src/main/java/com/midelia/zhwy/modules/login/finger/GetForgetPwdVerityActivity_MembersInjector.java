/*
 * Fills the injectable fields of a GetForgetPwdVerityActivity. The BaseGetVerityCodeActivity
 * injector handles inherited fields first, and then verityPresenter is set from its provider.
 */
package com.midelia.zhwy.modules.login.finger;

import com.midelia.zhwy.modules.login.IHandleVerityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetForgetPwdVerityActivity_MembersInjector
    implements MembersInjector<GetForgetPwdVerityActivity> {
  /**
   * Handles the fields declared on BaseGetVerityCodeActivity and above.
   */
  private final MembersInjector<BaseGetVerityCodeActivity> supertypeInjector;
  private final Provider<IHandleVerityPresenter> verityPresenterProvider;

  public GetForgetPwdVerityActivity_MembersInjector(
      MembersInjector<BaseGetVerityCodeActivity> supertypeInjector,
      Provider<IHandleVerityPresenter> verityPresenterProvider) {
    // These checks run only with Java assertions enabled; a null otherwise passes through and
    // fails in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert verityPresenterProvider != null;
    this.verityPresenterProvider = verityPresenterProvider;
  }

  @Override
  public void injectMembers(GetForgetPwdVerityActivity instance) {
    // A null instance is rejected with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are filled before the subclass field, and get is called anew on each
    // injection.
    supertypeInjector.injectMembers(instance);
    instance.verityPresenter = verityPresenterProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<GetForgetPwdVerityActivity> create(
      MembersInjector<BaseGetVerityCodeActivity> supertypeInjector,
      Provider<IHandleVerityPresenter> verityPresenterProvider) {
    return new GetForgetPwdVerityActivity_MembersInjector(supertypeInjector, verityPresenterProvider);
  }
}
