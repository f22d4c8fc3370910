/*
 * Assembles injection for GsRegisterActivity from a RegisterModule. The builder needs that module
 * before build, initialize wraps the module's IHandleVerityPresenter factory in a ScopedProvider
 * and passes it to the activity's members injector, and inject assigns the presenter through that
 * injector.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.modules.login.IHandleVerityPresenter;
import com.midelia.zhwy.modules.login.finger.dagger.RegisterModule;
import com.midelia.zhwy.modules.login.finger.dagger.RegisterModule_ProvideIHandlerVerityPresenterFactory;
import com.midelia.zhwy.modules.login.gs.GsRegisterActivity;
import com.midelia.zhwy.modules.login.gs.GsRegisterActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerGsGetRegisterVeriyComponent implements GsGetRegisterVeriyComponent {
  private Provider<IHandleVerityPresenter> provideIHandlerVerityPresenterProvider;
  private MembersInjector<GsRegisterActivity> gsRegisterActivityMembersInjector;

  private DaggerGsGetRegisterVeriyComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first presenter from RegisterModule, so all injections through one
    // component share it.
    this.provideIHandlerVerityPresenterProvider = ScopedProvider.create(RegisterModule_ProvideIHandlerVerityPresenterFactory.create(builder.registerModule));
    // The raw cast lets the no-op injector serve as the ToolbarActivity injector, so only the
    // presenter field gets set.
    this.gsRegisterActivityMembersInjector = GsRegisterActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideIHandlerVerityPresenterProvider);
  }

  @Override
  public void inject(GsRegisterActivity activity) {
    gsRegisterActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private Builder() {
    }

    public GsGetRegisterVeriyComponent build() {
      // build refuses to run without a module, throwing IllegalStateException; the setter throws
      // NullPointerException for null.
      if (registerModule == null) {
        throw new IllegalStateException("registerModule must be set");
      }
      return new DaggerGsGetRegisterVeriyComponent(this);
    }

    public Builder registerModule(RegisterModule registerModule) {
      if (registerModule == null) {
        throw new NullPointerException("registerModule");
      }
      this.registerModule = registerModule;
      return this;
    }
  }
}
