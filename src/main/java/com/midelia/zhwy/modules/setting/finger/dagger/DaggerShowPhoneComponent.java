/*
 * Connects a ShowPhoneActivity to its presenter, using the ShowPhoneModule from the login package.
 * The builder requires the module. initialize builds a cached presenter provider and an injector
 * around it, and inject applies that injector to the activity.
 */
package com.midelia.zhwy.modules.setting.finger.dagger;

import com.midelia.zhwy.modules.login.finger.dagger.ShowPhoneModule;
import com.midelia.zhwy.modules.login.finger.dagger.ShowPhoneModule_ProvideIShowPhonePresenterFactory;
import com.midelia.zhwy.modules.login.finger.presenter.IShowPhonePresenter;
import com.midelia.zhwy.modules.setting.finger.ShowPhoneActivity;
import com.midelia.zhwy.modules.setting.finger.ShowPhoneActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerShowPhoneComponent implements ShowPhoneComponent {
  private Provider<IShowPhonePresenter> provideIShowPhonePresenterProvider;

  private MembersInjector<ShowPhoneActivity> showPhoneActivityMembersInjector;

  private DaggerShowPhoneComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Wrapping the factory in ScopedProvider means the module creates the presenter once per
    // component, and later requests reuse it.
    this.provideIShowPhonePresenterProvider =
        ScopedProvider.create(
            ShowPhoneModule_ProvideIShowPhonePresenterFactory.create(builder.showPhoneModule));

    // Built after the provider field is assigned, because the injector stores that provider. The
    // noOp argument skips injection of inherited members.
    this.showPhoneActivityMembersInjector =
        ShowPhoneActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideIShowPhonePresenterProvider);
  }

  @Override
  public void inject(ShowPhoneActivity activity) {
    showPhoneActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ShowPhoneModule showPhoneModule;

    private Builder() {}

    /**
     * Throws IllegalStateException if showPhoneModule was never supplied. The setter already
     * rejects null with a NullPointerException, so this check only catches a missing call.
     */
    public ShowPhoneComponent build() {
      if (showPhoneModule == null) {
        throw new IllegalStateException("showPhoneModule must be set");
      }
      return new DaggerShowPhoneComponent(this);
    }

    public Builder showPhoneModule(ShowPhoneModule showPhoneModule) {
      if (showPhoneModule == null) {
        throw new NullPointerException("showPhoneModule");
      }
      this.showPhoneModule = showPhoneModule;
      return this;
    }
  }
}
