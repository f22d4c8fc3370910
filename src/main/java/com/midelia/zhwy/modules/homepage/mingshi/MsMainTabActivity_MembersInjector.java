/*
 * Fills an MsMainTabActivity's injected fields: the superclass injector runs first, then
 * tabActivityPresenter is taken from the provider, whose scoping decides whether the presenter is
 * shared.
 */
package com.midelia.zhwy.modules.homepage.mingshi;

import com.midelia.zhwy.modules.homepage.base.BaseMainTabActivity;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MsMainTabActivity_MembersInjector implements MembersInjector<MsMainTabActivity> {
  private final MembersInjector<BaseMainTabActivity> supertypeInjector;
    private final Provider<BaseMainTabPresenter> tabActivityPresenterProvider;
  
  public MsMainTabActivity_MembersInjector(
      MembersInjector<BaseMainTabActivity> supertypeInjector, 
      Provider<BaseMainTabPresenter> tabActivityPresenterProvider) {
    // The asserts only check when assertions are enabled; otherwise a null argument surfaces later
    // as a NullPointerException during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tabActivityPresenterProvider != null;
    this.tabActivityPresenterProvider = tabActivityPresenterProvider;
  }

  @Override
  public void injectMembers(MsMainTabActivity instance) {
    // A null instance fails here with a clear message instead of inside the superclass injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.tabActivityPresenter = tabActivityPresenterProvider.get();
  }

  public static MembersInjector<MsMainTabActivity> create(
      MembersInjector<BaseMainTabActivity> supertypeInjector, 
      Provider<BaseMainTabPresenter> tabActivityPresenterProvider) {  
    return new MsMainTabActivity_MembersInjector(supertypeInjector, tabActivityPresenterProvider);
  }
}
