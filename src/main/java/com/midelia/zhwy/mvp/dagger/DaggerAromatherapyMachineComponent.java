/*
 * Implements AromatherapyMachineComponent. The Builder must receive a module before build.
 * initialize then wraps the module's presenter factory in a ScopedProvider and passes it to the
 * activity's members injector, and inject runs that injector on each activity. Because the
 * provider is scoped, every activity injected through one component gets the same presenter.
 */
package com.midelia.zhwy.mvp.dagger;

import com.midelia.zhwy.mvp.AromatherapyMachineActivity;
import com.midelia.zhwy.mvp.AromatherapyMachineActivity_MembersInjector;
import com.midelia.zhwy.mvp.presenter.IAromatherapyMachinePresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerAromatherapyMachineComponent implements AromatherapyMachineComponent {
  private Provider<IAromatherapyMachinePresenter> provideIAromatherapyMachinePresenterProvider;

  private MembersInjector<AromatherapyMachineActivity>
      aromatherapyMachineActivityMembersInjector;

  private DaggerAromatherapyMachineComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled; build never passes null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // ScopedProvider keeps the first presenter the factory returns and hands that same object to
    // later requests.
    this.provideIAromatherapyMachinePresenterProvider =
        ScopedProvider.create(
            AromatherapyMachineModule_ProvideIAromatherapyMachinePresenterFactory.create(
                builder.aromatherapyMachineModule));

    this.aromatherapyMachineActivityMembersInjector =
        AromatherapyMachineActivity_MembersInjector.create(
            MembersInjectors.<AromatherapyMachineActivity>noOp(),
            provideIAromatherapyMachinePresenterProvider);
  }

  @Override
  public void inject(AromatherapyMachineActivity activity) {
    aromatherapyMachineActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AromatherapyMachineModule aromatherapyMachineModule;

    private Builder() {}

    public AromatherapyMachineComponent build() {
      // Fails fast when aromatherapyMachineModule was never called, since the module carries the
      // view and cannot be built here.
      if (aromatherapyMachineModule == null) {
        throw new IllegalStateException("aromatherapyMachineModule must be set");
      }
      return new DaggerAromatherapyMachineComponent(this);
    }

    public Builder aromatherapyMachineModule(AromatherapyMachineModule aromatherapyMachineModule) {
      if (aromatherapyMachineModule == null) {
        throw new NullPointerException("aromatherapyMachineModule");
      }
      this.aromatherapyMachineModule = aromatherapyMachineModule;
      return this;
    }
  }
}
