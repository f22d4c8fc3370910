/*
 * Dagger members injector for MainTabActivity. It first lets the BaseMainTabActivity injector fill
 * the inherited fields, then sets tabActivityPresenter from its provider. The static create method
 * builds an instance from these two dependencies.
 */
package com.midelia.zhwy.modules.homepage.finger;

import com.midelia.zhwy.modules.homepage.base.BaseMainTabActivity;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainTabActivity_MembersInjector implements MembersInjector<MainTabActivity> {
  private final MembersInjector<BaseMainTabActivity> supertypeInjector;
  private final Provider<BaseMainTabPresenter> tabActivityPresenterProvider;

  public MainTabActivity_MembersInjector(
      MembersInjector<BaseMainTabActivity> supertypeInjector,
      Provider<BaseMainTabPresenter> tabActivityPresenterProvider) {
    // These checks run only when assertions are enabled; otherwise a null argument surfaces later,
    // at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tabActivityPresenterProvider != null;
    this.tabActivityPresenterProvider = tabActivityPresenterProvider;
  }

  @Override
  public void injectMembers(MainTabActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each injection, so whether activities share a presenter depends on
    // the provider's scope.
    instance.tabActivityPresenter = tabActivityPresenterProvider.get();
  }

  public static MembersInjector<MainTabActivity> create(
      MembersInjector<BaseMainTabActivity> supertypeInjector,
      Provider<BaseMainTabPresenter> tabActivityPresenterProvider) {
    return new MainTabActivity_MembersInjector(supertypeInjector, tabActivityPresenterProvider);
  }
}
