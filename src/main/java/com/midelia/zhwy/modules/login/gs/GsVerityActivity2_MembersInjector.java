/*
 * Fills the presenter field of GsVerityActivity2 with a GsGetLoginVerityPresenterImpl.
 * injectMembers rejects null, runs the superclass injector on the activity, then assigns the field
 * from the provider; create pairs the superclass injector with that provider.
 */
package com.midelia.zhwy.modules.login.gs;

import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.login.gs.presenter.GsGetLoginVerityPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GsVerityActivity2_MembersInjector implements MembersInjector<GsVerityActivity2> {
  private final MembersInjector<ToolbarActivity> supertypeInjector;
  private final Provider<GsGetLoginVerityPresenterImpl> loginVerityPresenterProvider;

  public GsVerityActivity2_MembersInjector(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<GsGetLoginVerityPresenterImpl> loginVerityPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loginVerityPresenterProvider != null;
    this.loginVerityPresenterProvider = loginVerityPresenterProvider;
  }

  @Override
  public void injectMembers(GsVerityActivity2 instance) {
    // A null activity fails here before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // One get() per injection; a scoped provider returns the same presenter on repeated
    // injections.
    instance.loginVerityPresenter = loginVerityPresenterProvider.get();
  }

  public static MembersInjector<GsVerityActivity2> create(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<GsGetLoginVerityPresenterImpl> loginVerityPresenterProvider) {
    return new GsVerityActivity2_MembersInjector(supertypeInjector, loginVerityPresenterProvider);
  }
}
