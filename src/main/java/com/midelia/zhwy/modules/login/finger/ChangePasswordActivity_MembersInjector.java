/*
 * Fills in the injectable members of a ChangePasswordActivity. The supertype injector handles the
 * fields declared on ToolbarActivity first, then the provider supplies the presenter field. create
 * builds an injector from the two collaborators, and the constructor checks them with asserts that
 * run only when assertions are enabled.
 */
package com.midelia.zhwy.modules.login.finger;

import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.login.finger.presenter.IChangePasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final MembersInjector<ToolbarActivity> supertypeInjector;
  private final Provider<IChangePasswordPresenter> changePasswordPresenterImlProvider;

  public ChangePasswordActivity_MembersInjector(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<IChangePasswordPresenter> changePasswordPresenterImlProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert changePasswordPresenterImlProvider != null;
    this.changePasswordPresenterImlProvider = changePasswordPresenterImlProvider;
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // A null instance fails at once with an explicit message instead of later inside the supertype
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider's get is called on each injection, so whether instances are shared depends on
    // how the provider is scoped.
    instance.changePasswordPresenterIml = changePasswordPresenterImlProvider.get();
  }

  public static MembersInjector<ChangePasswordActivity> create(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<IChangePasswordPresenter> changePasswordPresenterImlProvider) {
    return new ChangePasswordActivity_MembersInjector(supertypeInjector, changePasswordPresenterImlProvider);
  }
}
