/*
 * Dagger component implementation for the change-password screen. The Builder must receive a
 * ChangePasswordModule before build; the constructor then wires a scoped provider around the
 * module's presenter factory and hands it to the activity's members injector. Each inject call
 * runs that injector, so activities injected through one component instance share one presenter.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.finger.ChangePasswordActivity;
import com.midelia.zhwy.modules.login.finger.ChangePasswordActivity_MembersInjector;
import com.midelia.zhwy.modules.login.finger.presenter.IChangePasswordPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerChangePasswordComponent implements ChangePasswordComponent {
  private Provider<IChangePasswordPresenter> provideIChangePasswordPresenterProvider;
  private MembersInjector<ChangePasswordActivity> changePasswordActivityMembersInjector;

  private DaggerChangePasswordComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // ScopedProvider keeps the first presenter the factory returns, which gives ActivityScope its
    // meaning for this component instance.
    this.provideIChangePasswordPresenterProvider = ScopedProvider.create(ChangePasswordModule_ProvideIChangePasswordPresenterFactory.create(builder.changePasswordModule));

    // Must run after the provider is assigned, because the injector receives the field's current
    // value; the no-op injector covers a supertype with nothing to inject.
    this.changePasswordActivityMembersInjector = ChangePasswordActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideIChangePasswordPresenterProvider);
  }

  @Override
  public void inject(ChangePasswordActivity activity) {  
    changePasswordActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ChangePasswordModule changePasswordModule;

    private Builder() {  
    }

    public ChangePasswordComponent build() {  
      // build fails fast here, because initialize would otherwise hand a null module to the
      // factory.
      if (changePasswordModule == null) {
        throw new IllegalStateException("changePasswordModule must be set");
      }
      return new DaggerChangePasswordComponent(this);
    }

    public Builder changePasswordModule(ChangePasswordModule changePasswordModule) {  
      if (changePasswordModule == null) {
        throw new NullPointerException("changePasswordModule");
      }
      this.changePasswordModule = changePasswordModule;
      return this;
    }
  }
}
