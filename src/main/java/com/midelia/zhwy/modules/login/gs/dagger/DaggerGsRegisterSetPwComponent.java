/*
 * Injects GsRegisterSetPwActivity with a set-password presenter obtained from a required
 * RegisterModule. initialize wraps the module's presenter factory in a ScopedProvider, so one
 * component instance hands the same presenter to every activity it injects. That provider feeds
 * the activity's members injector. Build through builder().registerModule(...).build().
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.modules.login.finger.dagger.RegisterModule;
import com.midelia.zhwy.modules.login.finger.dagger.RegisterModule_ProvideISetPasswordPresenterFactory;
import com.midelia.zhwy.modules.login.finger.presenter.ISetPasswordPresenter;
import com.midelia.zhwy.modules.login.gs.GsRegisterSetPwActivity;
import com.midelia.zhwy.modules.login.gs.GsRegisterSetPwActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerGsRegisterSetPwComponent implements GsRegisterSetPwComponent {
  private Provider<ISetPasswordPresenter> provideISetPasswordPresenterProvider;
  private MembersInjector<GsRegisterSetPwActivity> gsRegisterSetPwActivityMembersInjector;

  private DaggerGsRegisterSetPwComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }


  private void initialize(final Builder builder) {  

    // ScopedProvider keeps the first presenter the factory returns and reuses it for later
    // requests on this component.
    this.provideISetPasswordPresenterProvider = ScopedProvider.create(RegisterModule_ProvideISetPasswordPresenterFactory.create(builder.registerModule));

    // Placed after the provider assignment because the injector takes the field's current value;
    // noOp skips superclass injection.
    this.gsRegisterSetPwActivityMembersInjector = GsRegisterSetPwActivity_MembersInjector.create(MembersInjectors.noOp(), provideISetPasswordPresenterProvider);
  }


  @Override
  public void inject(GsRegisterSetPwActivity activity) {  
    gsRegisterSetPwActivityMembersInjector.injectMembers(activity);
  }


  public static final class Builder {
    private RegisterModule registerModule;
  
    private Builder() {  
    }
  
    /**
     * Throws when registerModule was never set, so construction never runs with a null module.
     */
    public GsRegisterSetPwComponent build() {  
      if (registerModule == null) {  
        throw new IllegalStateException("registerModule must be set");
      }
      return new DaggerGsRegisterSetPwComponent(this);
    }
  
    /**
     * Null is rejected here; repeated calls overwrite the stored module.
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
