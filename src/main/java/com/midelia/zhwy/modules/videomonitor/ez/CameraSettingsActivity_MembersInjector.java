/*
 * Fills CameraSettingsActivity's mPresenter for Dagger. injectMembers runs the ToolbarActivity
 * injector on the activity, then assigns an ICameraSettingsPresenter taken from
 * mPresenterProvider. create returns a new injector over the two given parts.
 */
package com.midelia.zhwy.modules.videomonitor.ez;

import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.videomonitor.ez.presenter.ICameraSettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraSettingsActivity_MembersInjector implements MembersInjector<CameraSettingsActivity> {
  private final MembersInjector<ToolbarActivity> supertypeInjector;
  private final Provider<ICameraSettingsPresenter> mPresenterProvider;

  public CameraSettingsActivity_MembersInjector(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<ICameraSettingsPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(CameraSettingsActivity instance) {
    // Null is refused before any injection, so no partial state results.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected before the subclass field.
    supertypeInjector.injectMembers(instance);
    // The provider is queried on each call; sharing of one presenter depends on the provider
    // passed in.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<CameraSettingsActivity> create(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<ICameraSettingsPresenter> mPresenterProvider) {
    return new CameraSettingsActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
