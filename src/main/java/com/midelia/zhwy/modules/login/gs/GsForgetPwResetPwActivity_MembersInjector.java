/*
 * Fills the set-password presenter field of GsForgetPwResetPwActivity. injectMembers rejects a
 * null activity, runs the superclass injector, and then assigns the field from the provider it was
 * built with; create is the static way to pair the two injectors.
 */
package com.midelia.zhwy.modules.login.gs;

import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.login.finger.presenter.ISetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GsForgetPwResetPwActivity_MembersInjector implements MembersInjector<GsForgetPwResetPwActivity> {
  private final MembersInjector<ToolbarActivity> supertypeInjector;
  private final Provider<ISetPasswordPresenter> setPasswordPresenterProvider;

  public GsForgetPwResetPwActivity_MembersInjector(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<ISetPasswordPresenter> setPasswordPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert setPasswordPresenterProvider != null;
    this.setPasswordPresenterProvider = setPasswordPresenterProvider;
  }

  @Override
  public void injectMembers(GsForgetPwResetPwActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are injected first, and the subclass field is assigned last.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() once; whether that yields a shared presenter depends on the
    // provider passed in.
    instance.setPasswordPresenter = setPasswordPresenterProvider.get();
  }

  public static MembersInjector<GsForgetPwResetPwActivity> create(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<ISetPasswordPresenter> setPasswordPresenterProvider) {
    return new GsForgetPwResetPwActivity_MembersInjector(supertypeInjector, setPasswordPresenterProvider);
  }
}
