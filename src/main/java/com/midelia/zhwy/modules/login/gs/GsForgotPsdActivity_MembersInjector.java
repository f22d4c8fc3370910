/*
 * Fills the activity's injected members: first everything ToolbarActivity declares, through the
 * supertype injector, then basePresenter from its provider. The constructor asserts that both
 * collaborators are non-null, and create only wraps the constructor.
 */
package com.midelia.zhwy.modules.login.gs;

import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.login.gs.contract.GsForgotPsdContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GsForgotPsdActivity_MembersInjector implements MembersInjector<GsForgotPsdActivity> {
  private final MembersInjector<ToolbarActivity> supertypeInjector;
  private final Provider<GsForgotPsdContract.BasePresenter> basePresenterProvider;

  public GsForgotPsdActivity_MembersInjector(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<GsForgotPsdContract.BasePresenter> basePresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert basePresenterProvider != null;
    this.basePresenterProvider = basePresenterProvider;
  }

  @Override
  public void injectMembers(GsForgotPsdActivity instance) {
    // A null target fails at once with a NullPointerException, before any part of the injection
    // runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, so whether activities share a presenter depends on
    // the provider's scope.
    instance.basePresenter = basePresenterProvider.get();
  }

  public static MembersInjector<GsForgotPsdActivity> create(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<GsForgotPsdContract.BasePresenter> basePresenterProvider) {
    return new GsForgotPsdActivity_MembersInjector(supertypeInjector, basePresenterProvider);
  }
}
