/*
 * Builds the dependency graph for the settings activity. The builder must be given a module;
 * initialize wraps the presenter factory in a caching provider, and inject hands that provider to
 * the activity's members injector. Callers must go through builder().gsSettingModule(...).build()
 * before calling inject.
 */
package com.midelia.zhwy.modules.setting.gs.dagger;

import com.midelia.zhwy.modules.setting.gs.GsSettingActivity;
import com.midelia.zhwy.modules.setting.gs.GsSettingActivity_MembersInjector;
import com.midelia.zhwy.modules.setting.gs.contract.GsSettingContract;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerGsSettingComponent implements GsSettingComponent {
  private Provider<GsSettingContract.BasePresenter> provideBasePresenterProvider;

  private MembersInjector<GsSettingActivity> gsSettingActivityMembersInjector;

  private DaggerGsSettingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // ScopedProvider keeps the first presenter the factory makes, so every injection through this
    // component gets the same instance.
    this.provideBasePresenterProvider = ScopedProvider.create(GsSettingModule_ProvideBasePresenterFactory.create(builder.gsSettingModule));

    this.gsSettingActivityMembersInjector =
        GsSettingActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideBasePresenterProvider);
  }

  @Override
  public void inject(GsSettingActivity gsSettingActivity) {
    gsSettingActivityMembersInjector.injectMembers(gsSettingActivity);
  }

  public static final class Builder {
    private GsSettingModule gsSettingModule;

    private Builder() {}

    public GsSettingComponent build() {
      if (gsSettingModule == null) {
        throw new IllegalStateException("gsSettingModule must be set");
      }
      return new DaggerGsSettingComponent(this);
    }

    /**
     * Null is rejected here at once, so build can only fail when this setter was never called.
     */
    public Builder gsSettingModule(GsSettingModule gsSettingModule) {
      if (gsSettingModule == null) {
        throw new NullPointerException("gsSettingModule");
      }
      this.gsSettingModule = gsSettingModule;
      return this;
    }
  }
}
