/*
 * Assembles injection for the reset-password screen from a ForgetPwdModule. The builder must
 * receive that module before build, initialize wraps the module's ISetPasswordPresenter factory in
 * a ScopedProvider and hands it to the activity's members injector, and inject applies it to a
 * GsForgetPwResetPwActivity.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.modules.login.gs.GsForgetPwResetPwActivity;
import com.midelia.zhwy.modules.login.gs.GsForgetPwResetPwActivity_MembersInjector;
import com.midelia.zhwy.modules.login.finger.dagger.ForgetPwdModule;
import com.midelia.zhwy.modules.login.finger.dagger.ForgetPwdModule_ProvideISetPasswordPresenterFactory;
import com.midelia.zhwy.modules.login.finger.presenter.ISetPasswordPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerGsForgetResetPwdComponent implements GsForgetResetPwdComponent {
  private Provider<ISetPasswordPresenter> provideISetPasswordPresenterProvider;
  private MembersInjector<GsForgetPwResetPwActivity> gsForgetPwResetPwActivityMembersInjector;

  private DaggerGsForgetResetPwdComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first presenter the factory produces, so repeated injections
    // through one component share it.
    this.provideISetPasswordPresenterProvider = ScopedProvider.create(ForgetPwdModule_ProvideISetPasswordPresenterFactory.create(builder.forgetPwdModule));
    // The raw cast lets the no-op injector stand in for the ToolbarActivity injector, so no
    // superclass members are filled.
    this.gsForgetPwResetPwActivityMembersInjector = GsForgetPwResetPwActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideISetPasswordPresenterProvider);
  }

  @Override
  public void inject(GsForgetPwResetPwActivity activity) {
    gsForgetPwResetPwActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ForgetPwdModule forgetPwdModule;

    private Builder() {
    }

    public GsForgetResetPwdComponent build() {
      // Without the module, build stops with IllegalStateException; passing null to the setter
      // throws NullPointerException instead.
      if (forgetPwdModule == null) {
        throw new IllegalStateException("forgetPwdModule must be set");
      }
      return new DaggerGsForgetResetPwdComponent(this);
    }

    public Builder forgetPwdModule(ForgetPwdModule forgetPwdModule) {
      if (forgetPwdModule == null) {
        throw new NullPointerException("forgetPwdModule");
      }
      this.forgetPwdModule = forgetPwdModule;
      return this;
    }
  }
}
