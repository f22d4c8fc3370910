/*
 * Assembles injection for the forgot-password screen. The builder takes the required
 * GsForgotPsdModule, initialize wraps the module's presenter factory in a ScopedProvider and
 * builds the activity's members injector from it, and inject assigns the presenter to a
 * GsForgotPsdActivity.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.modules.login.gs.GsForgotPsdActivity;
import com.midelia.zhwy.modules.login.gs.GsForgotPsdActivity_MembersInjector;
import com.midelia.zhwy.modules.login.gs.contract.GsForgotPsdContract;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerGsForgotPsdComponent implements GsForgotPsdComponent {
  private Provider<GsForgotPsdContract.BasePresenter> provideBasePresenterProvider;
  private MembersInjector<GsForgotPsdActivity> gsForgotPsdActivityMembersInjector;

  private DaggerGsForgotPsdComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // ScopedProvider caches the first presenter, so each inject on this component gives the same
    // instance.
    this.provideBasePresenterProvider = ScopedProvider.create(GsForgotPsdModule_ProvideBasePresenterFactory.create(builder.gsForgotPsdModule));
    // The raw cast lets the no-op injector take the ToolbarActivity slot; no superclass fields are
    // injected.
    this.gsForgotPsdActivityMembersInjector = GsForgotPsdActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideBasePresenterProvider);
  }

  @Override
  public void inject(GsForgotPsdActivity activity) {
    gsForgotPsdActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private GsForgotPsdModule gsForgotPsdModule;

    private Builder() {
    }

    public GsForgotPsdComponent build() {
      // Calling build before the setter throws IllegalStateException, and the setter rejects null
      // with NullPointerException.
      if (gsForgotPsdModule == null) {
        throw new IllegalStateException("gsForgotPsdModule must be set");
      }
      return new DaggerGsForgotPsdComponent(this);
    }

    public Builder gsForgotPsdModule(GsForgotPsdModule gsForgotPsdModule) {
      if (gsForgotPsdModule == null) {
        throw new NullPointerException("gsForgotPsdModule");
      }
      this.gsForgotPsdModule = gsForgotPsdModule;
      return this;
    }
  }
}
