/*
 * Dagger component for MainTabActivity. The Builder must receive a MainTabModule. initialize wraps
 * the module's presenter factory in a scoped provider and builds the activity's members injector
 * from it. inject passes the activity to that injector. Because the provider is scoped, every
 * inject through one component instance gets the same presenter.
 */
package com.midelia.zhwy.modules.homepage.finger.dagger;

import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;
import com.midelia.zhwy.modules.homepage.finger.MainTabActivity;
import com.midelia.zhwy.modules.homepage.finger.MainTabActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerMainTabComponent implements MainTabComponent {
  /**
   * ScopedProvider keeps the first presenter it creates, so the presenter lives as long as this
   * component.
   */
  private Provider<BaseMainTabPresenter> provideIMainTabPresenterProvider;
  private MembersInjector<MainTabActivity> mainTabActivityMembersInjector;

  private DaggerMainTabComponent(Builder builder) {
    // Checked only when Java assertions are enabled; build() has already guaranteed a module.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideIMainTabPresenterProvider = ScopedProvider.create(MainTabModule_ProvideIMainTabPresenterFactory.create(builder.mainTabModule));
    // A no-op injector stands in for the activity's supertypes, so only what
    // MainTabActivity_MembersInjector sets, fed by the scoped presenter provider, is injected.
    this.mainTabActivityMembersInjector = MainTabActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideIMainTabPresenterProvider);
  }

  @Override
  public void inject(MainTabActivity activity) {
    mainTabActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MainTabModule mainTabModule;

    private Builder() {
    }

    public MainTabComponent build() {
      // Fails when the module setter was never called, since the presenter cannot be made without
      // a module.
      if (mainTabModule == null) {
        throw new IllegalStateException("mainTabModule must be set");
      }
      return new DaggerMainTabComponent(this);
    }

    public Builder mainTabModule(MainTabModule mainTabModule) {
      // A null module is rejected at once, so build's own check only catches a module that was
      // never set.
      if (mainTabModule == null) {
        throw new NullPointerException("mainTabModule");
      }
      this.mainTabModule = mainTabModule;
      return this;
    }
  }
}
