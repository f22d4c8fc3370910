/*
 * Fills CameraConfigWifiActivity's mPresenter for Dagger. injectMembers passes the activity to the
 * ToolbarActivity injector, then sets mPresenter to an ICameraConfigWifiPresenter from
 * mPresenterProvider. create builds the injector from these two parts.
 */
package com.midelia.zhwy.modules.videomonitor.ez;

import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.videomonitor.ez.presenter.ICameraConfigWifiPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraConfigWifiActivity_MembersInjector implements MembersInjector<CameraConfigWifiActivity> {
  private final MembersInjector<ToolbarActivity> supertypeInjector;
  private final Provider<ICameraConfigWifiPresenter> mPresenterProvider;

  public CameraConfigWifiActivity_MembersInjector(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<ICameraConfigWifiPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(CameraConfigWifiActivity instance) {
    // A null activity stops injection before either part runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes first, so ToolbarActivity fields are in place before mPresenter is
    // set.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again; whether the presenter is shared depends on that
    // provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<CameraConfigWifiActivity> create(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<ICameraConfigWifiPresenter> mPresenterProvider) {
    return new CameraConfigWifiActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
