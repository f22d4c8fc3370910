/*
 * Dagger component that builds its graph from CameraConfigWifiModule under ActivityScope and uses
 * it to fill the injectable members of a CameraConfigWifiActivity.
 */
package com.midelia.zhwy.modules.videomonitor.ez.dagger;

import com.midelia.zhwy.modules.videomonitor.ez.CameraConfigWifiActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@Component(modules = {CameraConfigWifiModule.class})
@ActivityScope
public interface CameraConfigComponent {
  void inject(CameraConfigWifiActivity cameraConfigWifiActivity);
}
