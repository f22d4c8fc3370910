/*
 * Fills the presenter field of GsVerityActivity with a GetLoginVerityPresenterImpl. injectMembers
 * rejects a null instance, applies the superclass injector, then assigns the field from the
 * provider it holds; create is the static constructor for this pairing.
 */
package com.midelia.zhwy.modules.login.gs;

import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.login.finger.presenter.GetLoginVerityPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GsVerityActivity_MembersInjector implements MembersInjector<GsVerityActivity> {
  private final MembersInjector<ToolbarActivity> supertypeInjector;
  private final Provider<GetLoginVerityPresenterImpl> loginVerityPresenterProvider;

  public GsVerityActivity_MembersInjector(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<GetLoginVerityPresenterImpl> loginVerityPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loginVerityPresenterProvider != null;
    this.loginVerityPresenterProvider = loginVerityPresenterProvider;
  }

  @Override
  public void injectMembers(GsVerityActivity instance) {
    // Null is refused before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The subclass field is set after the superclass injection, from a single get() on the
    // provider.
    instance.loginVerityPresenter = loginVerityPresenterProvider.get();
  }

  public static MembersInjector<GsVerityActivity> create(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<GetLoginVerityPresenterImpl> loginVerityPresenterProvider) {
    return new GsVerityActivity_MembersInjector(supertypeInjector, loginVerityPresenterProvider);
  }
}
