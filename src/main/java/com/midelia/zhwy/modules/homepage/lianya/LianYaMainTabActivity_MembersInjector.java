/*
 * Fills the activity's injected field: the supertype injector handles BaseMainTabActivity's
 * members first, and then tabActivityPresenter is set from the provider. create is a static
 * shorthand for the constructor and is how the component wires in its provider.
 */
package com.midelia.zhwy.modules.homepage.lianya;

import com.midelia.zhwy.modules.homepage.base.BaseMainTabActivity;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LianYaMainTabActivity_MembersInjector implements MembersInjector<LianYaMainTabActivity> {
  private final MembersInjector<BaseMainTabActivity> supertypeInjector;
  private final Provider<BaseMainTabPresenter> tabActivityPresenterProvider;

  public LianYaMainTabActivity_MembersInjector(
      MembersInjector<BaseMainTabActivity> supertypeInjector,
      Provider<BaseMainTabPresenter> tabActivityPresenterProvider) {
    // These asserts check for null only when assertions are enabled; otherwise a null is stored
    // and fails later, when it is used.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tabActivityPresenterProvider != null;
    this.tabActivityPresenterProvider = tabActivityPresenterProvider;
  }

  @Override
  public void injectMembers(LianYaMainTabActivity instance) {
    // A null instance throws at once, before it reaches the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.tabActivityPresenter = tabActivityPresenterProvider.get();
  }

  public static MembersInjector<LianYaMainTabActivity> create(
      MembersInjector<BaseMainTabActivity> supertypeInjector,
      Provider<BaseMainTabPresenter> tabActivityPresenterProvider) {
    return new LianYaMainTabActivity_MembersInjector(supertypeInjector, tabActivityPresenterProvider);
  }
}
