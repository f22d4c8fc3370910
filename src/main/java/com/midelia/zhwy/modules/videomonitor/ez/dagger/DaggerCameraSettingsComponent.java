/*
 * Implements CameraSettingsComponent. The caller obtains a Builder, passes a CameraSettinsModule,
 * and calls build, which wires the module's presenter factory into a members injector. Each later
 * inject call hands a CameraSettingsActivity to that injector. All activities injected through one
 * component share a single presenter.
 */
package com.midelia.zhwy.modules.videomonitor.ez.dagger;

import com.midelia.zhwy.modules.videomonitor.ez.CameraSettingsActivity;
import com.midelia.zhwy.modules.videomonitor.ez.CameraSettingsActivity_MembersInjector;
import com.midelia.zhwy.modules.videomonitor.ez.presenter.ICameraSettingsPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerCameraSettingsComponent implements CameraSettingsComponent {
  private Provider<ICameraSettingsPresenter> provideICameraSettingsPresenterProvider;

  private MembersInjector<CameraSettingsActivity> cameraSettingsActivityMembersInjector;

  private DaggerCameraSettingsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Caching through ScopedProvider means the factory runs once per component, on first use.
    this.provideICameraSettingsPresenterProvider =
        ScopedProvider.create(
            CameraSettinsModule_ProvideICameraSettingsPresenterFactory.create(
                builder.cameraSettinsModule));

    // With a no-op supertype injector, injecting the activity only pulls the presenter from the
    // provider above.
    this.cameraSettingsActivityMembersInjector =
        CameraSettingsActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideICameraSettingsPresenterProvider);
  }

  @Override
  public void inject(CameraSettingsActivity cameraSettingsActivity) {
    cameraSettingsActivityMembersInjector.injectMembers(cameraSettingsActivity);
  }

  public static final class Builder {
    private CameraSettinsModule cameraSettinsModule;

    private Builder() {}

    public CameraSettingsComponent build() {
      if (cameraSettinsModule == null) {
        throw new IllegalStateException("cameraSettinsModule must be set");
      }
      return new DaggerCameraSettingsComponent(this);
    }

    /**
     * Rejects null right away, so build's missing-module check only triggers when this setter was
     * never called.
     */
    public Builder cameraSettinsModule(CameraSettinsModule cameraSettinsModule) {
      if (cameraSettinsModule == null) {
        throw new NullPointerException("cameraSettinsModule");
      }
      this.cameraSettinsModule = cameraSettinsModule;
      return this;
    }
  }
}
