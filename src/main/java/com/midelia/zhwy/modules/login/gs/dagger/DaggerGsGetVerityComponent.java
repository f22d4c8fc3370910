/*
 * Wires the GS verification screen's dependencies from one LoginModule and injects the presenter
 * into GsVerityActivity. The Builder collects the module, and build() refuses to run without it.
 * The constructor then links the providers in order, because each factory needs the ones made
 * before it: first the contract and login provider, then the presenter factory fed by both, then
 * the activity injector fed by the presenter factory. After that, inject() is the only entry
 * point.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.data.ILoginProvider;
import com.midelia.zhwy.modules.login.finger.contract.IGetVerityCodeContract;
import com.midelia.zhwy.modules.login.finger.dagger.LoginModule;
import com.midelia.zhwy.modules.login.finger.dagger.LoginModule_ProvideIGetVerityContractFactory;
import com.midelia.zhwy.modules.login.finger.dagger.LoginModule_ProvideILoginProviderFactory;
import com.midelia.zhwy.modules.login.finger.presenter.GetLoginVerityPresenterImpl;
import com.midelia.zhwy.modules.login.finger.presenter.GetLoginVerityPresenterImpl_Factory;
import com.midelia.zhwy.modules.login.gs.GsVerityActivity;
import com.midelia.zhwy.modules.login.gs.GsVerityActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerGsGetVerityComponent implements GsGetVerityComponent {
  private Provider<IGetVerityCodeContract> provideIGetVerityContractProvider;
  private Provider<ILoginProvider> provideILoginProvider;
  private Provider<GetLoginVerityPresenterImpl> getLoginVerityPresenterImplProvider;
  private MembersInjector<GsVerityActivity> gsVerityActivityMembersInjector;

  private DaggerGsGetVerityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first value it gets, so every presenter this component makes shares
    // one contract and one login provider.
    this.provideIGetVerityContractProvider = ScopedProvider.create(LoginModule_ProvideIGetVerityContractFactory.create(builder.loginModule));
    this.provideILoginProvider = ScopedProvider.create(LoginModule_ProvideILoginProviderFactory.create(builder.loginModule));
    // Not scoped, so each injection gets a fresh presenter; the no-op injector means no supertype
    // fields are filled on it.
    this.getLoginVerityPresenterImplProvider = GetLoginVerityPresenterImpl_Factory.create((MembersInjector) MembersInjectors.noOp(), provideIGetVerityContractProvider, provideILoginProvider);
    this.gsVerityActivityMembersInjector = GsVerityActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), getLoginVerityPresenterImplProvider);
  }

  @Override
  public void inject(GsVerityActivity activity) {
    gsVerityActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private Builder() {
    }

    public GsGetVerityComponent build() {
      // A component built without the module fails here, not later inside a factory.
      if (loginModule == null) {
        throw new IllegalStateException("loginModule must be set");
      }
      return new DaggerGsGetVerityComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // Null is rejected at the setter, so build() only sees null when the setter was never
      // called.
      if (loginModule == null) {
        throw new NullPointerException("loginModule");
      }
      this.loginModule = loginModule;
      return this;
    }
  }
}
