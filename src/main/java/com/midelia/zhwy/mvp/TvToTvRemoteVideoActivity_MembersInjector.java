/*
 * Fills TvToTvRemoteVideoActivity's mPresenter for Dagger. injectMembers first passes the activity
 * to the stored supertypeInjector, then assigns an ITvRemoteVideoPresenter from
 * mPresenterProvider. The supertype injector here is typed on the activity class itself.
 */
package com.midelia.zhwy.mvp;

import com.midelia.zhwy.mvp.presenter.ITvRemoteVideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TvToTvRemoteVideoActivity_MembersInjector implements MembersInjector<TvToTvRemoteVideoActivity> {
  private final MembersInjector<TvToTvRemoteVideoActivity> supertypeInjector;
  private final Provider<ITvRemoteVideoPresenter> mPresenterProvider;

  public TvToTvRemoteVideoActivity_MembersInjector(
      MembersInjector<TvToTvRemoteVideoActivity> supertypeInjector,
      Provider<ITvRemoteVideoPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(TvToTvRemoteVideoActivity instance) {
    // A null activity is rejected before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This injector runs on the instance before the own field is set.
    supertypeInjector.injectMembers(instance);
    // The provider is queried on each injection, so each activity may get its own presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<TvToTvRemoteVideoActivity> create(
      MembersInjector<TvToTvRemoteVideoActivity> supertypeInjector,
      Provider<ITvRemoteVideoPresenter> mPresenterProvider) {
    return new TvToTvRemoteVideoActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
