/*
 * Implements TvRemoteVideoComponent for TvToTvRemoteVideoActivity. Builder collects the
 * TvRemoteVideoModule, initialize turns the module's presenter factory into a ScopedProvider and
 * gives it to the activity's members injector, and inject applies that injector. The presenter is
 * built on the first request and then reused for any later activity injected by the same
 * component.
 */
package com.midelia.zhwy.mvp.dagger;

import com.midelia.zhwy.mvp.TvToTvRemoteVideoActivity;
import com.midelia.zhwy.mvp.TvToTvRemoteVideoActivity_MembersInjector;
import com.midelia.zhwy.mvp.presenter.ITvRemoteVideoPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerTvRemoteVideoComponent implements TvRemoteVideoComponent {
  /**
   * Holds the scoped ITvRemoteVideoPresenter provider that initialize sets up.
   */
  private Provider<ITvRemoteVideoPresenter> provideICameraSettingsPresenterProvider;

  private MembersInjector<TvToTvRemoteVideoActivity> tvToTvRemoteVideoActivityMembersInjector;

  private DaggerTvRemoteVideoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Presenter construction waits until the provider is first asked, so building the component
    // does not yet create a presenter.
    this.provideICameraSettingsPresenterProvider =
        ScopedProvider.create(
            TvRemoteVideoModule_ProvideICameraSettingsPresenterFactory.create(
                builder.tvRemoteVideoModule));

    this.tvToTvRemoteVideoActivityMembersInjector =
        TvToTvRemoteVideoActivity_MembersInjector.create(
            MembersInjectors.<TvToTvRemoteVideoActivity>noOp(),
            provideICameraSettingsPresenterProvider);
  }

  @Override
  public void inject(TvToTvRemoteVideoActivity activity) {
    tvToTvRemoteVideoActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private TvRemoteVideoModule tvRemoteVideoModule;

    private Builder() {}

    public TvRemoteVideoComponent build() {
      // build throws IllegalStateException if tvRemoteVideoModule was not called; the Builder
      // cannot create the module itself.
      if (tvRemoteVideoModule == null) {
        throw new IllegalStateException("tvRemoteVideoModule must be set");
      }
      return new DaggerTvRemoteVideoComponent(this);
    }

    public Builder tvRemoteVideoModule(TvRemoteVideoModule tvRemoteVideoModule) {
      if (tvRemoteVideoModule == null) {
        throw new NullPointerException("tvRemoteVideoModule");
      }
      this.tvRemoteVideoModule = tvRemoteVideoModule;
      return this;
    }
  }
}
