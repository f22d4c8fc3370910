/*
 * Implements LianYaMainTabComponent by wiring a presenter provider built from a
 * LianYaMainTabModule into the activity's members injector. A caller must call builder(), set the
 * module, and then call build(); inject then sets the activity's presenter field.
 */
package com.midelia.zhwy.modules.homepage.lianya.dagger;

import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;
import com.midelia.zhwy.modules.homepage.lianya.LianYaMainTabActivity;
import com.midelia.zhwy.modules.homepage.lianya.LianYaMainTabActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerLianYaMainTabComponent implements LianYaMainTabComponent {
  private MembersInjector<LianYaMainTabActivity> lianYaMainTabActivityMembersInjector;

  private Provider<BaseMainTabPresenter> provideIMainTabPresenterProvider;

  private DaggerLianYaMainTabComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // ScopedProvider caches the first presenter it creates, so every injection through this
    // component instance shares one presenter, and a new component creates a new one.
    this.provideIMainTabPresenterProvider =
        ScopedProvider.create(LianYaMainTabModule_ProvideIMainTabPresenterFactory.create(builder.lianYaMainTabModule));

    // The supertype step is a no-op, so no member declared in BaseMainTabActivity is injected
    // here.
    this.lianYaMainTabActivityMembersInjector =
        LianYaMainTabActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideIMainTabPresenterProvider);
  }

  @Override
  public void inject(LianYaMainTabActivity contract) {
    lianYaMainTabActivityMembersInjector.injectMembers(contract);
  }

  public static final class Builder {
    private LianYaMainTabModule lianYaMainTabModule;

    private Builder() {
    }

    public LianYaMainTabComponent build() {
      // build rejects a missing module with IllegalStateException, and the setter rejects null
      // with NullPointerException, so a null module never reaches initialize.
      if (lianYaMainTabModule == null) {
        throw new IllegalStateException("lianYaMainTabModule must be set");
      }
      return new DaggerLianYaMainTabComponent(this);
    }

    public Builder lianYaMainTabModule(LianYaMainTabModule lianYaMainTabModule) {
      if (lianYaMainTabModule == null) {
        throw new NullPointerException("lianYaMainTabModule");
      }
      this.lianYaMainTabModule = lianYaMainTabModule;
      return this;
    }
  }
}
