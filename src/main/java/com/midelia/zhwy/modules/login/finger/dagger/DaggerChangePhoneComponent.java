package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.finger.ChangePhoneActivity;
import com.midelia.zhwy.modules.login.finger.ChangePhoneActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Dagger component implementation for the change-phone screen. A Builder collects the
 * ChangePhoneModule, build checks it and the constructor runs initialize once. initialize wraps
 * the module's presenter factory in a ScopedProvider and gives it to the ChangePhoneActivity
 * members injector, which inject then runs on each activity passed in.
 */
public final class DaggerChangePhoneComponent implements ChangePhoneComponent {
  private Provider<RegisterSetPwComponent.IChangePhonePresenter> provideIChangePhonePresenterProvider;
  private MembersInjector<ChangePhoneActivity> changePhoneActivityMembersInjector;

  private DaggerChangePhoneComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // The scoped wrapper calls the factory only once and then returns the same presenter for every
    // later request.
    this.provideIChangePhonePresenterProvider = ScopedProvider.create(ChangePhoneModule_ProvideIChangePhonePresenterFactory.create(builder.changePhoneModule));

    // The raw MembersInjector cast lets the no-op supertype injector fit the generic parameter;
    // keep this line after the provider assignment.
    this.changePhoneActivityMembersInjector = ChangePhoneActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideIChangePhonePresenterProvider);
  }

  @Override
  public void inject(ChangePhoneActivity activity) {  
    changePhoneActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ChangePhoneModule changePhoneModule;

    private Builder() {  
    }

    public ChangePhoneComponent build() {  
      if (changePhoneModule == null) {
        throw new IllegalStateException("changePhoneModule must be set");
      }
      return new DaggerChangePhoneComponent(this);
    }

    /**
     * Rejects null immediately with a NullPointerException naming the module, so build's later
     * check only catches a setter never called.
     */
    public Builder changePhoneModule(ChangePhoneModule changePhoneModule) {  
      if (changePhoneModule == null) {
        throw new NullPointerException("changePhoneModule");
      }
      this.changePhoneModule = changePhoneModule;
      return this;
    }
  }
}
