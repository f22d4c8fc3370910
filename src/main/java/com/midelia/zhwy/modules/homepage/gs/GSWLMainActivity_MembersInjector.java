/*
 * Fills the activity's injected presenter field for Dagger. The supertype's injector runs first,
 * and then the field is taken from the presenter provider. The component passes a no-op supertype
 * injector and a scoped provider, so every injection through one component gets that component's
 * single presenter.
 */
package com.midelia.zhwy.modules.homepage.gs;

import com.midelia.zhwy.modules.homepage.base.BaseMainTabActivity;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GSWLMainActivity_MembersInjector implements MembersInjector<GSWLMainActivity> {
  private final MembersInjector<BaseMainTabActivity> supertypeInjector;
  private final Provider<BaseMainTabPresenter> tabActivityPresenterProvider;

  public GSWLMainActivity_MembersInjector(
      MembersInjector<BaseMainTabActivity> supertypeInjector,
      Provider<BaseMainTabPresenter> tabActivityPresenterProvider) {
    // These asserts only check when Java assertions are enabled. Without them, null arguments are
    // stored and fail later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tabActivityPresenterProvider != null;
    this.tabActivityPresenterProvider = tabActivityPresenterProvider;
  }

  @Override
  public void injectMembers(GSWLMainActivity instance) {
    // A null target is rejected before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.tabActivityPresenter = tabActivityPresenterProvider.get();
  }

  public static MembersInjector<GSWLMainActivity> create(
      MembersInjector<BaseMainTabActivity> supertypeInjector,
      Provider<BaseMainTabPresenter> tabActivityPresenterProvider) {
    return new GSWLMainActivity_MembersInjector(supertypeInjector, tabActivityPresenterProvider);
  }
}
