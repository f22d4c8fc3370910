/*
 * Fills a ShunKangDaMainTabActivity's fields: it first runs the injector for BaseMainTabActivity,
 * then sets tabActivityPresenter from its provider. Both collaborators are fixed at construction.
 */
package com.midelia.zhwy.modules.homepage.skd;

import com.midelia.zhwy.modules.homepage.base.BaseMainTabActivity;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShunKangDaMainTabActivity_MembersInjector implements MembersInjector<ShunKangDaMainTabActivity> {
  private final MembersInjector<BaseMainTabActivity> supertypeInjector;
  private final Provider<BaseMainTabPresenter> tabActivityPresenterProvider;

  public ShunKangDaMainTabActivity_MembersInjector(MembersInjector<BaseMainTabActivity> supertypeInjector, Provider<BaseMainTabPresenter> tabActivityPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tabActivityPresenterProvider != null;
    this.tabActivityPresenterProvider = tabActivityPresenterProvider;
  }

  @Override
  public void injectMembers(ShunKangDaMainTabActivity instance) {  
    // A null target is rejected explicitly rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first so the base class's members are in place before this class's field
    // is set.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again; whether the same presenter comes back depends on the
    // provider passed in.
    instance.tabActivityPresenter = tabActivityPresenterProvider.get();
  }

  /**
   * Static factory used by the component to build this injector.
   */
  public static MembersInjector<ShunKangDaMainTabActivity> create(MembersInjector<BaseMainTabActivity> supertypeInjector, Provider<BaseMainTabPresenter> tabActivityPresenterProvider) {  
      return new ShunKangDaMainTabActivity_MembersInjector(supertypeInjector, tabActivityPresenterProvider);
  }
}
