package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.finger.RegisterSetPwActivity;
import com.midelia.zhwy.modules.login.finger.RegisterSetPwActivity_MembersInjector;
import com.midelia.zhwy.modules.login.finger.presenter.ISetPasswordPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Dagger component implementation for the registration set-password screen. The Builder must
 * receive a RegisterModule; initialize then takes the module's ISetPasswordPresenter factory,
 * caches it with ScopedProvider and gives it to the RegisterSetPwActivity members injector. inject
 * runs that injector, so activities injected through one component share the same presenter.
 */
public final class DaggerRegisterSetPwComponent implements RegisterSetPwComponent {
  private Provider<ISetPasswordPresenter> provideISetPasswordPresenterProvider;
  private MembersInjector<RegisterSetPwActivity> registerSetPwActivityMembersInjector;

  private DaggerRegisterSetPwComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // ScopedProvider calls the module factory on first use only and returns that presenter
    // afterwards.
    this.provideISetPasswordPresenterProvider = ScopedProvider.create(RegisterModule_ProvideISetPasswordPresenterFactory.create(builder.registerModule));

    // Must follow the provider assignment, since the injector captures the field's value at
    // creation.
    this.registerSetPwActivityMembersInjector = RegisterSetPwActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideISetPasswordPresenterProvider);
  }

  @Override
  public void inject(RegisterSetPwActivity activity) {  
    registerSetPwActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private Builder() {  
    }

    public RegisterSetPwComponent build() {  
      if (registerModule == null) {
        throw new IllegalStateException("registerModule must be set");
      }
      return new DaggerRegisterSetPwComponent(this);
    }

    /**
     * Throws NullPointerException on null, so an accepted module is never null when build runs.
     */
    public Builder registerModule(RegisterModule registerModule) {  
      if (registerModule == null) {
        throw new NullPointerException("registerModule");
      }
      this.registerModule = registerModule;
      return this;
    }
  }
}
