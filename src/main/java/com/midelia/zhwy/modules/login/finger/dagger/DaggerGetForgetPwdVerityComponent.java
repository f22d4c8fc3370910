package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.IHandleVerityPresenter;
import com.midelia.zhwy.modules.login.finger.GetForgetPwdVerityActivity;
import com.midelia.zhwy.modules.login.finger.GetForgetPwdVerityActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Dagger component implementation for the forgot-password verification screen. It takes a
 * ForgetPwdModule through its Builder, turns the module's verification-presenter factory into a
 * ScopedProvider and passes that to the GetForgetPwdVerityActivity members injector. inject simply
 * runs the injector, so one component instance hands the same IHandleVerityPresenter to each
 * activity it injects.
 */
public final class DaggerGetForgetPwdVerityComponent implements GetForgetPwdVerityComponent {
  private Provider<IHandleVerityPresenter> provideIHandlerVerityPresenterProvider;
  private MembersInjector<GetForgetPwdVerityActivity> getForgetPwdVerityActivityMembersInjector;

  private DaggerGetForgetPwdVerityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // Caches the first IHandleVerityPresenter produced by the module factory for the lifetime of
    // this component.
    this.provideIHandlerVerityPresenterProvider = ScopedProvider.create(ForgetPwdModule_ProvideIHandlerVerityPresenterFactory.create(builder.forgetPwdModule));

    // Created after the provider field is set because it captures that field's value; the no-op
    // argument means no supertype fields are injected.
    this.getForgetPwdVerityActivityMembersInjector = GetForgetPwdVerityActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideIHandlerVerityPresenterProvider);
  }

  @Override
  public void inject(GetForgetPwdVerityActivity activity) {  
    getForgetPwdVerityActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ForgetPwdModule forgetPwdModule;

    private Builder() {  
    }

    public GetForgetPwdVerityComponent build() {  
      if (forgetPwdModule == null) {
        throw new IllegalStateException("forgetPwdModule must be set");
      }
      return new DaggerGetForgetPwdVerityComponent(this);
    }

    /**
     * Null is refused here with a NullPointerException; a later build call then finds the module
     * present.
     */
    public Builder forgetPwdModule(ForgetPwdModule forgetPwdModule) {  
      if (forgetPwdModule == null) {
        throw new NullPointerException("forgetPwdModule");
      }
      this.forgetPwdModule = forgetPwdModule;
      return this;
    }
  }
}
