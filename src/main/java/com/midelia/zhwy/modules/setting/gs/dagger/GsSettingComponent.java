/*
 * Component interface whose activity scope matches the scoped bindings in GsSettingModule; its one
 * method injects the settings activity.
 */
package com.midelia.zhwy.modules.setting.gs.dagger;

import com.midelia.zhwy.modules.setting.gs.GsSettingActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {GsSettingModule.class})
public interface GsSettingComponent {
    void inject(GsSettingActivity gsSettingActivity);
}
