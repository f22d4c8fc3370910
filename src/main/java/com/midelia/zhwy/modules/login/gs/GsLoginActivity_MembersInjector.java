/*
 * Injects a GsLoginActivity by running the ToolbarActivity injector first and then setting
 * loginPresenter from its provider. The constructor asserts that both dependencies are non-null,
 * and create only wraps the constructor.
 */
package com.midelia.zhwy.modules.login.gs;

import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.login.ILoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GsLoginActivity_MembersInjector implements MembersInjector<GsLoginActivity> {
  private final MembersInjector<ToolbarActivity> supertypeInjector;
  private final Provider<ILoginPresenter> loginPresenterProvider;

  public GsLoginActivity_MembersInjector(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<ILoginPresenter> loginPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @Override
  public void injectMembers(GsLoginActivity instance) {
    // Rejecting null up front keeps the supertype injector from running on a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again, so whether the presenter is shared depends on the
    // provider's scope.
    instance.loginPresenter = loginPresenterProvider.get();
  }

  public static MembersInjector<GsLoginActivity> create(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<ILoginPresenter> loginPresenterProvider) {
    return new GsLoginActivity_MembersInjector(supertypeInjector, loginPresenterProvider);
  }
}
