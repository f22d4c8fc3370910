package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.ILoginPresenter;
import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.modules.login.finger.LoginActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Dagger component implementation for the login screen. A LoginModule set on the Builder supplies
 * the ILoginPresenter factory, which initialize wraps in a ScopedProvider and hands to the
 * LoginActivity members injector. inject delegates to that injector.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<ILoginPresenter> provideILoginPresenterProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // Caches the login presenter so repeated injections through one component reuse it.
    this.provideILoginPresenterProvider = ScopedProvider.create(LoginModule_ProvideILoginPresenterFactory.create(builder.loginModule));

    // Depends on the provider field already being set; the no-op injector means nothing above
    // LoginActivity is injected.
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideILoginPresenterProvider);
  }

  @Override
  public void inject(LoginActivity activity) {  
    loginActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private Builder() {  
    }

    public LoginComponent build() {  
      if (loginModule == null) {
        throw new IllegalStateException("loginModule must be set");
      }
      return new DaggerLoginComponent(this);
    }

    /**
     * Null is rejected here, so build's later check only fires if this setter was never called.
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
