/*
 * Wires the smart-home screen: Builder takes a CLifeHomeModule, initialize wraps the module's
 * presenter factory in a ScopedProvider and hands that to the activity's members injector, and
 * inject runs the injector. The order within initialize matters, because the injector needs the
 * scoped provider to exist first.
 */
package com.midelia.zhwy.modules.clife.dagger;

import com.midelia.zhwy.modules.clife.CLifeHomeActivity;
import com.midelia.zhwy.modules.clife.CLifeHomeActivity_MembersInjector;
import com.midelia.zhwy.modules.clife.presenter.ICLifeHomePresenter;
import com.midelia.zhwy.modules.common.CompatStatusBarActivity;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Holds one cached smart-home presenter for the activity it injects.
 */
public final class DaggerCLifeHomeComponent implements CLifeHomeComponent {
  private Provider<ICLifeHomePresenter> provideICLifeHomePresenterProvider;

  private MembersInjector<CLifeHomeActivity> cLifeHomeActivityMembersInjector;

  private DaggerCLifeHomeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first presenter it gets, so injecting twice through one component
    // sets the same presenter both times.
    this.provideICLifeHomePresenterProvider =
        ScopedProvider.create(
            CLifeHomeModule_ProvideICLifeHomePresenterFactory.create(builder.cLifeHomeModule));

    // The supertype injector does nothing, so this component sets no fields of
    // CompatStatusBarActivity.
    this.cLifeHomeActivityMembersInjector =
        CLifeHomeActivity_MembersInjector.create(
            MembersInjectors.<CompatStatusBarActivity>noOp(), provideICLifeHomePresenterProvider);
  }

  @Override
  public void inject(CLifeHomeActivity activity) {
    cLifeHomeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CLifeHomeModule cLifeHomeModule;

    private Builder() {}

    public CLifeHomeComponent build() {
      // build fails without a module, because the presenter cannot be made without the view the
      // module holds.
      if (cLifeHomeModule == null) {
        throw new IllegalStateException("cLifeHomeModule must be set");
      }
      return new DaggerCLifeHomeComponent(this);
    }

    public Builder cLifeHomeModule(CLifeHomeModule cLifeHomeModule) {
      if (cLifeHomeModule == null) {
        throw new NullPointerException("cLifeHomeModule");
      }
      this.cLifeHomeModule = cLifeHomeModule;
      return this;
    }
  }
}
