/*
 * Builds the object graph for the tab activity from a required ShunKangDaMainTabModule. A Builder
 * collects the module, and build() creates the component. The component then creates one scoped
 * presenter provider and a members injector that uses it. inject() hands an activity to that
 * injector.
 */
package com.midelia.zhwy.modules.homepage.skd.dagger;

import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;
import com.midelia.zhwy.modules.homepage.skd.ShunKangDaMainTabActivity;
import com.midelia.zhwy.modules.homepage.skd.ShunKangDaMainTabActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerShunKangDaMainTabComponent implements ShunKangDaMainTabComponent {
  private Provider<BaseMainTabPresenter> provideIMainTabPresenterProvider;

  private MembersInjector<ShunKangDaMainTabActivity> shunKangDaMainTabActivityMembersInjector;

  private DaggerShunKangDaMainTabComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // ScopedProvider wraps the module's factory, so the presenter is created once per component
    // and shared by every inject call on it.
    this.provideIMainTabPresenterProvider = ScopedProvider.create(ShunKangDaMainTabModule_ProvideIMainTabPresenterFactory.create(builder.shunKangDaMainTabModule));

    // BaseMainTabActivity has nothing of its own to inject here, so the supertype step is a no-op.
    this.shunKangDaMainTabActivityMembersInjector = ShunKangDaMainTabActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideIMainTabPresenterProvider);
  }

  @Override
  public void inject(ShunKangDaMainTabActivity contract) {
    shunKangDaMainTabActivityMembersInjector.injectMembers(contract);
  }

  public static final class Builder {
    private ShunKangDaMainTabModule shunKangDaMainTabModule;
  
    private Builder() {  
    }
  
    /**
     * build() fails fast when the module was never set, since the presenter factory cannot work
     * without it.
     */
    public ShunKangDaMainTabComponent build() {  
      if (shunKangDaMainTabModule == null) {
        throw new IllegalStateException("shunKangDaMainTabModule must be set");
      }
      return new DaggerShunKangDaMainTabComponent(this);
    }
  
    public Builder shunKangDaMainTabModule(ShunKangDaMainTabModule shunKangDaMainTabModule) {  
      // Passing null throws at once instead of surfacing later in build().
      if (shunKangDaMainTabModule == null) {
        throw new NullPointerException("shunKangDaMainTabModule");
      }
      this.shunKangDaMainTabModule = shunKangDaMainTabModule;
      return this;
    }
  }
}
