/*
 * Fills the presenter field of GsChangePasswordActivity. injectMembers first runs the superclass
 * injector on the instance, then assigns the field from the presenter provider, so whatever that
 * provider returns, shared or new, becomes the activity's presenter.
 */
package com.midelia.zhwy.modules.login.gs;

import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.login.gs.contract.GsChangePsdContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GsChangePasswordActivity_MembersInjector implements MembersInjector<GsChangePasswordActivity> {
  private final MembersInjector<ToolbarActivity> supertypeInjector;
  private final Provider<GsChangePsdContract.BasePresenter> presenterProvider;

  public GsChangePasswordActivity_MembersInjector(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<GsChangePsdContract.BasePresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GsChangePasswordActivity instance) {
    // A null activity is rejected before either injector touches anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // One get() per injection; a scoped provider hands back the same presenter each time.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<GsChangePasswordActivity> create(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<GsChangePsdContract.BasePresenter> presenterProvider) {
    return new GsChangePasswordActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
