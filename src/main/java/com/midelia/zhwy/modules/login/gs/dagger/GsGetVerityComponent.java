/*
 * Declares an activity-scoped component that injects GsVerityActivity from LoginModule, the module
 * shared with the other login components.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.modules.login.finger.dagger.LoginModule;
import com.midelia.zhwy.modules.login.gs.GsVerityActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = LoginModule.class)
public interface GsGetVerityComponent {
    void inject(GsVerityActivity activity);
}
