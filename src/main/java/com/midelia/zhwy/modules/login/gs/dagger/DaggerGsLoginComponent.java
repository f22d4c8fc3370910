/*
 * Injects GsLoginActivity with a login presenter taken from a required LoginModule. initialize
 * wraps the module's presenter factory in a ScopedProvider, and the members injector reads from
 * it. As a result, every inject call on one component instance receives the same presenter object.
 * Instances come from builder().loginModule(...).build().
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.modules.login.ILoginPresenter;
import com.midelia.zhwy.modules.login.finger.dagger.LoginModule;
import com.midelia.zhwy.modules.login.finger.dagger.LoginModule_ProvideILoginPresenterFactory;
import com.midelia.zhwy.modules.login.gs.GsLoginActivity;
import com.midelia.zhwy.modules.login.gs.GsLoginActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerGsLoginComponent implements GsLoginComponent {
  private Provider<ILoginPresenter> provideILoginPresenterProvider;
  private MembersInjector<GsLoginActivity> gsLoginActivityMembersInjector;

  private DaggerGsLoginComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }


  private void initialize(final Builder builder) {  

    // Scoping makes the first presenter created the one reused for this component; a new component
    // yields a new presenter.
    this.provideILoginPresenterProvider = ScopedProvider.create(LoginModule_ProvideILoginPresenterFactory.create(builder.loginModule));

    // Must follow the provider assignment, since the injector captures the field's value at this
    // point.
    this.gsLoginActivityMembersInjector = GsLoginActivity_MembersInjector.create(MembersInjectors.noOp(), provideILoginPresenterProvider);
  }


  @Override
  public void inject(GsLoginActivity activity) {  
    gsLoginActivityMembersInjector.injectMembers(activity);
  }


  public static final class Builder {
    private LoginModule loginModule;
  
    private Builder() {  
    }
  
    public GsLoginComponent build() {  
      // Throws before construction when no module was supplied, so initialize never sees a null
      // module.
      if (loginModule == null) {  
        throw new IllegalStateException("loginModule must be set");
      }
      return new DaggerGsLoginComponent(this);
    }
  
    /**
     * Rejects null at once; calling again replaces the previously stored module.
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
