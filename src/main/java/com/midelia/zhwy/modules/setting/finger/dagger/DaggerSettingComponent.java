/*
 * Wires the settings presenter into SettingActivity. The Builder must receive a SettingModule, and
 * build creates the component, whose initialize runs once. initialize makes a ScopedProvider over
 * the module's presenter factory and a members injector that reads from it. inject then fills an
 * activity's settingPresenter. Because the provider is scoped, every activity injected through one
 * component instance receives the same presenter object.
 */
package com.midelia.zhwy.modules.setting.finger.dagger;

import com.midelia.zhwy.modules.login.finger.presenter.ISettingPresenter;
import com.midelia.zhwy.modules.setting.finger.SettingActivity;
import com.midelia.zhwy.modules.setting.finger.SettingActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerSettingComponent implements SettingComponent {
  private Provider<ISettingPresenter> provideISettingPresenterProvider;
  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private DaggerSettingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first presenter the factory returns, so provideISettingPresenter
    // runs at most once per component.
    this.provideISettingPresenterProvider = ScopedProvider.create(SettingModule_ProvideISettingPresenterFactory.create(builder.settingModule));
    // The supertype injector is a no-op, so only settingPresenter gets set; the raw
    // MembersInjector cast lets the no-op fit the ToolbarActivity parameter.
    this.settingActivityMembersInjector = SettingActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideISettingPresenterProvider);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SettingModule settingModule;

    private Builder() {
    }

    public SettingComponent build() {
      // initialize reads builder.settingModule, so build stops here when settingModule was never
      // called.
      if (settingModule == null) {
        throw new IllegalStateException("settingModule must be set");
      }
      return new DaggerSettingComponent(this);
    }

    public Builder settingModule(SettingModule settingModule) {
      if (settingModule == null) {
        throw new NullPointerException("settingModule");
      }
      this.settingModule = settingModule;
      return this;
    }
  }
}
