/*
 * Declares an activity-scoped component for GsVerityActivity2 on LoginModule;
 * DaggerGsGetVerityComponent2 implements it.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.modules.login.finger.dagger.LoginModule;
import com.midelia.zhwy.modules.login.gs.GsVerityActivity2;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = LoginModule.class)
public interface GsGetVerityComponent2 {
    void inject(GsVerityActivity2 activity);
}
