package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.data.ILoginProvider;
import com.midelia.zhwy.modules.login.finger.GetLoginVerityActivity;
import com.midelia.zhwy.modules.login.finger.GetLoginVerityActivity_MembersInjector;
import com.midelia.zhwy.modules.login.finger.contract.IGetVerityCodeContract;
import com.midelia.zhwy.modules.login.finger.presenter.GetLoginVerityPresenterImpl;
import com.midelia.zhwy.modules.login.finger.presenter.GetLoginVerityPresenterImpl_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Dagger component implementation for the login verification screen. Unlike its siblings it
 * assembles the presenter itself: the LoginModule supplies a view contract and a login data
 * provider, both cached by ScopedProvider, and these feed the GetLoginVerityPresenterImpl factory.
 * That presenter provider goes to the GetLoginVerityActivity members injector, which inject runs.
 * The Builder must receive a LoginModule before build.
 */
public final class DaggerGetLoginVerityComponent implements GetLoginVerityComponent {
  private Provider<GetLoginVerityPresenterImpl> getLoginVerityPresenterImplProvider;
  private Provider<IGetVerityCodeContract> provideIGetVerityContractProvider;
  private Provider<ILoginProvider> provideILoginProvider;
  private MembersInjector<GetLoginVerityActivity> getLoginVerityActivityMembersInjector;

  private DaggerGetLoginVerityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // Scoped, so every presenter built by this component shares one view contract instance.
    this.provideIGetVerityContractProvider = ScopedProvider.create(LoginModule_ProvideIGetVerityContractFactory.create(builder.loginModule));

    // Scoped as well, so the login data provider is created once per component.
    this.provideILoginProvider = ScopedProvider.create(LoginModule_ProvideILoginProviderFactory.create(builder.loginModule));

    // This factory is not wrapped in ScopedProvider, so this component does not cache the
    // presenter; it must run after the two lines above because it captures their current field
    // values, and with them unset it would receive nulls.
    this.getLoginVerityPresenterImplProvider = GetLoginVerityPresenterImpl_Factory.create((MembersInjector) MembersInjectors.noOp(), provideIGetVerityContractProvider, provideILoginProvider);

    // Last step, since the injector needs the presenter provider assigned just before.
    this.getLoginVerityActivityMembersInjector = GetLoginVerityActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), getLoginVerityPresenterImplProvider);
  }

  @Override
  public void inject(GetLoginVerityActivity activity) {  
    getLoginVerityActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private Builder() {  
    }

    public GetLoginVerityComponent build() {  
      if (loginModule == null) {
        throw new IllegalStateException("loginModule must be set");
      }
      return new DaggerGetLoginVerityComponent(this);
    }

    /**
     * LoginModule is also the module type used by DaggerLoginComponent; null is rejected here with
     * a NullPointerException.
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
