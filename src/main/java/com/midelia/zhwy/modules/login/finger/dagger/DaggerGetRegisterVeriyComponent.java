package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.IHandleVerityPresenter;
import com.midelia.zhwy.modules.login.finger.GetRegisterVeriyActivity;
import com.midelia.zhwy.modules.login.finger.GetRegisterVeriyActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Dagger component implementation for the registration verification screen. Its Builder takes a
 * RegisterModule, the same module type DaggerRegisterSetPwComponent uses, and build refuses to
 * proceed without it. initialize wraps the module's IHandleVerityPresenter factory in a
 * ScopedProvider and passes it to the GetRegisterVeriyActivity members injector, which inject runs
 * for each activity.
 */
public final class DaggerGetRegisterVeriyComponent implements GetRegisterVeriyComponent {
  private Provider<IHandleVerityPresenter> provideIHandlerVerityPresenterProvider;
  private MembersInjector<GetRegisterVeriyActivity> getRegisterVeriyActivityMembersInjector;

  private DaggerGetRegisterVeriyComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // The scoped wrapper returns one cached presenter per component instance after the first
    // request.
    this.provideIHandlerVerityPresenterProvider = ScopedProvider.create(RegisterModule_ProvideIHandlerVerityPresenterFactory.create(builder.registerModule));

    // Assigned after the provider because the injector captures the provider field's value when
    // created.
    this.getRegisterVeriyActivityMembersInjector = GetRegisterVeriyActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideIHandlerVerityPresenterProvider);
  }

  @Override
  public void inject(GetRegisterVeriyActivity activity) {  
    getRegisterVeriyActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private Builder() {  
    }

    public GetRegisterVeriyComponent build() {  
      // A missing registerModule makes build throw IllegalStateException instead of wiring a null
      // module.
      if (registerModule == null) {
        throw new IllegalStateException("registerModule must be set");
      }
      return new DaggerGetRegisterVeriyComponent(this);
    }

    public Builder registerModule(RegisterModule registerModule) {  
      if (registerModule == null) {
        throw new NullPointerException("registerModule");
      }
      this.registerModule = registerModule;
      return this;
    }
  }
}
