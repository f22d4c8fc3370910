/*
 * Connects a NewMessageRemindActivity to its presenter. The builder requires a NewMessageModule.
 * initialize wraps the module's presenter factory in a ScopedProvider and gives that provider to a
 * members injector. inject then uses the injector to fill the activity's fields.
 */
package com.midelia.zhwy.modules.setting.finger.dagger;

import com.midelia.zhwy.modules.setting.finger.NewMessageRemindActivity;
import com.midelia.zhwy.modules.setting.finger.NewMessageRemindActivity_MembersInjector;
import com.midelia.zhwy.modules.setting.finger.presenter.INewMessageRemindPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerNewMessageComponent implements NewMessageComponent {
  private Provider<INewMessageRemindPresenter> provideINewMessagePresenterProvider;

  private MembersInjector<NewMessageRemindActivity> newMessageRemindActivityMembersInjector;

  private DaggerNewMessageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // ScopedProvider keeps the first presenter it creates, so every inject through this component
    // gets that same instance.
    this.provideINewMessagePresenterProvider =
        ScopedProvider.create(
            NewMessageModule_ProvideINewMessagePresenterFactory.create(
                builder.newMessageModule));

    // This must run after the provider field is set, because the injector stores that provider.
    // noOp means no inherited members are injected.
    this.newMessageRemindActivityMembersInjector =
        NewMessageRemindActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideINewMessagePresenterProvider);
  }

  @Override
  public void inject(NewMessageRemindActivity activity) {
    newMessageRemindActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private NewMessageModule newMessageModule;

    private Builder() {}

    /**
     * Fails fast when newMessageModule was never called, since initialize reads the module. The
     * setter below already rejects null with a NullPointerException.
     */
    public NewMessageComponent build() {
      if (newMessageModule == null) {
        throw new IllegalStateException("newMessageModule must be set");
      }
      return new DaggerNewMessageComponent(this);
    }

    public Builder newMessageModule(NewMessageModule newMessageModule) {
      if (newMessageModule == null) {
        throw new NullPointerException("newMessageModule");
      }
      this.newMessageModule = newMessageModule;
      return this;
    }
  }
}
