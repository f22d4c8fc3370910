/*
 * Declares an activity-scoped component that injects GsLoginActivity from LoginModule;
 * DaggerGsLoginComponent implements it.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.modules.login.finger.dagger.LoginModule;
import com.midelia.zhwy.modules.login.gs.GsLoginActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = LoginModule.class)
public interface GsLoginComponent {
    void inject(GsLoginActivity activity);
}
