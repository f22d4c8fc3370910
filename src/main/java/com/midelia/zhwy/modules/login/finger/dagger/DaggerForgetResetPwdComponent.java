package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.finger.ForgetPwResetPwActivity;
import com.midelia.zhwy.modules.login.finger.ForgetPwResetPwActivity_MembersInjector;
import com.midelia.zhwy.modules.login.finger.presenter.ISetPasswordPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Dagger component implementation that injects a set-password presenter into
 * ForgetPwResetPwActivity. Its presenter comes from ForgetPwdModule, the same module type
 * DaggerGetForgetPwdVerityComponent uses, but each component builds its own scoped provider. The
 * Builder requires the module, initialize wires provider then injector, and inject delegates to
 * that injector.
 */
public final class DaggerForgetResetPwdComponent implements ForgetResetPwdComponent {
  private Provider<ISetPasswordPresenter> provideISetPasswordPresenterProvider;
  private MembersInjector<ForgetPwResetPwActivity> forgetPwResetPwActivityMembersInjector;

  private DaggerForgetResetPwdComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // Wrapped in ScopedProvider so repeated injections through this component reuse one
    // ISetPasswordPresenter instead of asking the module again.
    this.provideISetPasswordPresenterProvider = ScopedProvider.create(ForgetPwdModule_ProvideISetPasswordPresenterFactory.create(builder.forgetPwdModule));

    // Order matters: the injector is created with the provider field's value at this moment, so
    // swapping these two lines would pass null.
    this.forgetPwResetPwActivityMembersInjector = ForgetPwResetPwActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideISetPasswordPresenterProvider);
  }

  @Override
  public void inject(ForgetPwResetPwActivity activity) {  
    forgetPwResetPwActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ForgetPwdModule forgetPwdModule;

    private Builder() {  
    }

    public ForgetResetPwdComponent build() {  
      // Called without forgetPwdModule, build throws IllegalStateException rather than
      // constructing a component.
      if (forgetPwdModule == null) {
        throw new IllegalStateException("forgetPwdModule must be set");
      }
      return new DaggerForgetResetPwdComponent(this);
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
