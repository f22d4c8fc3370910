/*
 * Injects GsVerityActivity2 with a presenter assembled from a required LoginModule. initialize
 * chains the module's two factories into the presenter factory, and that factory into the
 * activity's members injector; inject then hands the activity to that injector. The contract and
 * login-provider factories are wrapped in ScopedProvider, so one component instance reuses the
 * first object each produces. The presenter provider is left unwrapped. Obtain instances through
 * builder().loginModule(...).build() before calling inject.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.data.ILoginProvider;
import com.midelia.zhwy.modules.login.finger.contract.IGetVerityCodeContract;
import com.midelia.zhwy.modules.login.finger.dagger.LoginModule;
import com.midelia.zhwy.modules.login.finger.dagger.LoginModule_ProvideIGetVerityContractFactory;
import com.midelia.zhwy.modules.login.finger.dagger.LoginModule_ProvideILoginProviderFactory;
import com.midelia.zhwy.modules.login.gs.GsVerityActivity2;
import com.midelia.zhwy.modules.login.gs.GsVerityActivity2_MembersInjector;
import com.midelia.zhwy.modules.login.gs.presenter.GsGetLoginVerityPresenterImpl;
import com.midelia.zhwy.modules.login.gs.presenter.GsGetLoginVerityPresenterImpl_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerGsGetVerityComponent2 implements GsGetVerityComponent2 {
  /**
   * Scoped, so every presenter built by this component receives the same contract object.
   */
  private Provider<IGetVerityCodeContract> provideIGetVerityContractProvider;
  private Provider<ILoginProvider> provideILoginProvider;
  /**
   * Not scoped, so each request may construct a new presenter around the two shared dependencies.
   */
  private Provider<GsGetLoginVerityPresenterImpl> gsGetLoginVerityPresenterImplProvider;
  private MembersInjector<GsVerityActivity2> gsVerityActivity2MembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * module; the assert runs only when assertions are enabled.
   */
  private DaggerGsGetVerityComponent2(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }


  private void initialize(final Builder builder) {  

    this.provideIGetVerityContractProvider = ScopedProvider.create(LoginModule_ProvideIGetVerityContractFactory.create(builder.loginModule));

    this.provideILoginProvider = ScopedProvider.create(LoginModule_ProvideILoginProviderFactory.create(builder.loginModule));

    // Must run after both scoped providers are assigned because it receives the fields' current
    // values; reordering would pass null providers in.
    this.gsGetLoginVerityPresenterImplProvider = GsGetLoginVerityPresenterImpl_Factory.create(
        MembersInjectors.noOp(), provideIGetVerityContractProvider, provideILoginProvider);

    // noOp means no superclass members are injected before the activity's own presenter field.
    this.gsVerityActivity2MembersInjector = GsVerityActivity2_MembersInjector.create(MembersInjectors.noOp(), gsGetLoginVerityPresenterImplProvider);
  }


  @Override
  public void inject(GsVerityActivity2 activity) {  
    gsVerityActivity2MembersInjector.injectMembers(activity);
  }


  public static final class Builder {
    private LoginModule loginModule;
  
    private Builder() {  
    }
  
    /**
     * Fails at build time, not at first injection, when loginModule was never called.
     */
    public GsGetVerityComponent2 build() {  
      if (loginModule == null) {  
        throw new IllegalStateException("loginModule must be set");
      }
      return new DaggerGsGetVerityComponent2(this);
    }
  
    /**
     * Rejects null immediately; a second call replaces the earlier module.
     */
    public Builder loginModule(LoginModule loginModule) {  
      if (loginModule == null) {  
        throw new NullPointerException("loginModule");
      }
      this.loginModule = loginModule;
      return this;
    }
  }
}
