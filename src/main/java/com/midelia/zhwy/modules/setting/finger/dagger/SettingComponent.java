/*
 * Activity-scoped component that injects SettingActivity from the bindings in SettingModule.
 * inject is its only method.
 */
package com.midelia.zhwy.modules.setting.finger.dagger;

import com.midelia.zhwy.modules.setting.finger.SettingActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = SettingModule.class)
public interface SettingComponent {
    void inject(SettingActivity activity);
}
