/*
 * Fills the injectable fields of a ChangePhoneActivity. The ToolbarActivity injector handles
 * inherited fields first, and then the changePhonePresenter field is set from its provider.
 */
package com.midelia.zhwy.modules.login.finger;

import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.login.finger.dagger.RegisterSetPwComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePhoneActivity_MembersInjector implements MembersInjector<ChangePhoneActivity> {
  /**
   * Handles the fields declared on ToolbarActivity and its supertypes.
   */
  private final MembersInjector<ToolbarActivity> supertypeInjector;
  private final Provider<RegisterSetPwComponent.IChangePhonePresenter> changePhonePresenterProvider;

  public ChangePhoneActivity_MembersInjector(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<RegisterSetPwComponent.IChangePhonePresenter> changePhonePresenterProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert changePhonePresenterProvider != null;
    this.changePhonePresenterProvider = changePhonePresenterProvider;
  }

  @Override
  public void injectMembers(ChangePhoneActivity instance) {
    // A null instance is rejected with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields come first, then the subclass field. get is called on every injection, so
    // whether instances are shared is up to the provider.
    supertypeInjector.injectMembers(instance);
    instance.changePhonePresenter = changePhonePresenterProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ChangePhoneActivity> create(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<RegisterSetPwComponent.IChangePhonePresenter> changePhonePresenterProvider) {
    return new ChangePhoneActivity_MembersInjector(supertypeInjector, changePhonePresenterProvider);
  }
}
