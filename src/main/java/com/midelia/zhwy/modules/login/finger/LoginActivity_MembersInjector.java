/*
 * Dagger member injector for LoginActivity. injectMembers first runs the BaseActivity injector on
 * the same instance. It then sets loginPresenter from its provider. create is a static factory
 * that builds this injector.
 */
package com.midelia.zhwy.modules.login.finger;

import com.midelia.zhwy.modules.common.mvp.BaseActivity;
import com.midelia.zhwy.modules.login.ILoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ILoginPresenter> loginPresenterProvider;

  public LoginActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ILoginPresenter> loginPresenterProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise null arguments are
    // accepted silently and fail later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null instance fails at once with a clear message, before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's own field, matching the order of the
    // class hierarchy.
    supertypeInjector.injectMembers(instance);
    instance.loginPresenter = loginPresenterProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ILoginPresenter> loginPresenterProvider) {  
      return new LoginActivity_MembersInjector(supertypeInjector, loginPresenterProvider);
  }
}
