/*
 * Assembles injection for the change-password screen. The Builder takes the required
 * GsChangePasswordModule, build wires the module's presenter factory into a members injector, and
 * inject assigns the presenter to an activity. A module must be set before build, and each
 * component instance holds its own scoped presenter provider.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.modules.login.gs.GsChangePasswordActivity;
import com.midelia.zhwy.modules.login.gs.GsChangePasswordActivity_MembersInjector;
import com.midelia.zhwy.modules.login.gs.contract.GsChangePsdContract;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerGsChangePasswordComponent implements GsChangePasswordComponent {
  private Provider<GsChangePsdContract.BasePresenter> provideBasePresenterProvider;
  private MembersInjector<GsChangePasswordActivity> gsChangePasswordActivityMembersInjector;

  private DaggerGsChangePasswordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first presenter the factory returns, so every inject through this
    // component gets that same instance.
    this.provideBasePresenterProvider = ScopedProvider.create(GsChangePasswordModule_ProvideBasePresenterFactory.create(builder.gsChangePasswordModule));
    // The raw cast lets the no-op injector fill the ToolbarActivity slot, so no superclass fields
    // are injected.
    this.gsChangePasswordActivityMembersInjector = GsChangePasswordActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideBasePresenterProvider);
  }

  @Override
  public void inject(GsChangePasswordActivity activity) {
    gsChangePasswordActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private GsChangePasswordModule gsChangePasswordModule;

    private Builder() {
    }

    public GsChangePasswordComponent build() {
      // build fails with IllegalStateException if the module setter was never called; the setter
      // itself rejects null with NullPointerException.
      if (gsChangePasswordModule == null) {
        throw new IllegalStateException("gsChangePasswordModule must be set");
      }
      return new DaggerGsChangePasswordComponent(this);
    }

    public Builder gsChangePasswordModule(GsChangePasswordModule gsChangePasswordModule) {
      if (gsChangePasswordModule == null) {
        throw new NullPointerException("gsChangePasswordModule");
      }
      this.gsChangePasswordModule = gsChangePasswordModule;
      return this;
    }
  }
}
