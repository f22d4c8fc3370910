/*
 * Dagger component that builds its graph from CameraSettinsModule under ActivityScope and uses it
 * to fill the injectable members of a CameraSettingsActivity.
 */
package com.midelia.zhwy.modules.videomonitor.ez.dagger;

import com.midelia.zhwy.modules.videomonitor.ez.CameraSettingsActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@Component(modules = {CameraSettinsModule.class})
@ActivityScope
public interface CameraSettingsComponent {
  void inject(CameraSettingsActivity cameraSettingsActivity);
}
